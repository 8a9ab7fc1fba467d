// Stand-in for CameraX (not served): base of the camera use cases; knows whether it is bound to
// the (stand-in) camera by ProcessCameraProvider.
package androidx.camera.core;

import androidx.annotation.RestrictTo;

public abstract class UseCase {
    private volatile boolean bound;

    UseCase() {
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public final void setBound(boolean bound) {
        this.bound = bound;
    }

    final boolean isBound() {
        return bound;
    }
}

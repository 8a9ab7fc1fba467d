// Stand-in for CameraX (not served): the preview use case. The stand-in camera streams no frames,
// so the surface provider (a PreviewView) only keeps showing its plain background.
package androidx.camera.core;

public final class Preview extends UseCase {
    /** Where preview frames would be drawn. */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}

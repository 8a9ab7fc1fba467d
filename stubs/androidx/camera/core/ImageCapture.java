// Stand-in for CameraX (not served): the still picture use case of a plain stand-in camera. Once
// bound, takePicture writes a picture of one solid colour (a JPEG made with
// android.graphics.Bitmap, sized by the target aspect ratio) to the OutputFileOptions file on a
// background thread and calls onImageSaved (or onError) through the given executor.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int FLASH_MODE_AUTO = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAMERA_CLOSED = 3;

    private static final int PICTURE_COLOR = Color.rgb(128, 128, 128);

    /**
     * The stub stores target rotation and flash mode but never reads them, so the JPEG is always
     * written upright with no flash effect, whereas CameraX uses the rotation for the saved
     * picture's orientation and applies the flash mode during capture.
     */
    private final int targetRotation;
    private final int captureMode;
    private final int targetAspectRatio;
    private final int flashMode;

    private ImageCapture(Builder builder) {
        targetRotation = builder.targetRotation;
        captureMode = builder.captureMode;
        targetAspectRatio = builder.targetAspectRatio;
        flashMode = builder.flashMode;
    }

    public void takePicture(OutputFileOptions outputFileOptions, Executor executor,
            OnImageSavedCallback imageSavedCallback) {
        if (!isBound()) {
            executor.execute(() -> imageSavedCallback.onError(new ImageCaptureException(
                    ERROR_CAMERA_CLOSED, "Not bound to a valid Camera [" + this + "]", null)));
            return;
        }
        Thread capture = new Thread(() -> {
            File file = outputFileOptions.file;
            try {
                writePicture(file);
                OutputFileResults results = new OutputFileResults(Uri.fromFile(file));
                executor.execute(() -> imageSavedCallback.onImageSaved(results));
            } catch (IOException | RuntimeException e) {
                executor.execute(() -> imageSavedCallback.onError(
                        new ImageCaptureException(ERROR_FILE_IO, "Failed to write the picture", e)));
            }
        }, "ImageCapture");
        capture.start();
    }

    private void writePicture(File file) throws IOException {
        // portrait picture of the back camera held upright
        int width = 1080;
        // The size depends only on the aspect ratio: 1080x1920 for 16:9 and 1080x1440 otherwise,
        // whereas CameraX takes it from the resolutions the camera supports.
        int height = targetAspectRatio == AspectRatio.RATIO_16_9 ? 1920 : 1440;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PICTURE_COLOR);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        int quality = captureMode == CAPTURE_MODE_MINIMIZE_LATENCY ? 80 : 95;
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("JPEG encoding failed");
            }
        } finally {
            bitmap.recycle();
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    /** Extra information stored with a picture (accepted; the stand-in writes none). */
    public static final class Metadata {
        public Metadata() {
        }
    }

    public static final class OutputFileOptions {
        final File file;
        final Metadata metadata;

        OutputFileOptions(File file, Metadata metadata) {
            this.file = file;
            this.metadata = metadata;
        }

        public static final class Builder {
            private final File file;
            private Metadata metadata = new Metadata();

            public Builder(File file) {
                this.file = file;
            }

            public Builder setMetadata(Metadata metadata) {
                this.metadata = metadata;
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, metadata);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        private int targetRotation;
        private int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;
        private int targetAspectRatio = AspectRatio.RATIO_4_3;
        private int flashMode = FLASH_MODE_AUTO;

        public Builder setTargetRotation(int rotation) {
            targetRotation = rotation;
            return this;
        }

        public Builder setCaptureMode(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            targetAspectRatio = aspectRatio;
            return this;
        }

        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(this);
        }
    }
}

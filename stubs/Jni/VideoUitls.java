// Stand-in for the EpMedia video editing library (not served): media information, read with
// Debian's ffprobe (from the ffmpeg package) through debian.Programs.
package Jni;

import debian.Programs;

public class VideoUitls {

    private VideoUitls() {
    }

    /** Length of the media file in microseconds, 0 when it cannot be read. */
    public static long getDuration(String url) {
        Programs.Result result = Programs.run("ffprobe", "-v", "error", "-show_entries",
                "format=duration", "-of", "default=noprint_wrappers=1:nokey=1", url);
        if (!result.ok()) {
            return 0;
        }
        try {
            return (long) (Double.parseDouble(result.stdout.trim()) * 1_000_000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

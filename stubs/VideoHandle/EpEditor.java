// Stand-in for the EpMedia video editing library (not served): instead of the bundled native
// ffmpeg, the command line is handed on to Debian's ffmpeg through debian.Programs. Like EpMedia,
// execCmd runs synchronously on the calling thread and reports progress (parsed from ffmpeg's
// "time=" status lines), then success or failure, on that thread.
package VideoHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import debian.Programs;

public class EpEditor {
    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private EpEditor() {
    }

    /**
     * Runs an ffmpeg command line given without the program name (a leading "ffmpeg" is dropped);
     * arguments are separated by spaces, as in EpMedia. duration is the input length in
     * microseconds, used for progress (0: no progress reports before the end).
     */
    public static void execCmd(String cmd, long duration, OnEditorListener onEditorListener) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-nostdin");
        boolean first = true;
        for (String arg : cmd.trim().split("\\s+")) {
            if (arg.isEmpty() || (first && arg.equals("ffmpeg"))) {
                first = false;
                continue;
            }
            first = false;
            command.add(arg);
        }
        Programs.Result result = Programs.run(command, line -> {
            if (duration <= 0 || onEditorListener == null) {
                return;
            }
            Matcher m = TIME.matcher(line);
            if (m.find() && m.group(1).isEmpty()) {
                double seconds = Integer.parseInt(m.group(2)) * 3600.0
                        + Integer.parseInt(m.group(3)) * 60.0 + Double.parseDouble(m.group(4));
                float progress = (float) Math.min(1.0, seconds * 1_000_000.0 / duration);
                onEditorListener.onProgress(progress);
            }
        });
        if (onEditorListener == null) {
            return;
        }
        if (result.ok()) {
            onEditorListener.onProgress(1f);
            onEditorListener.onSuccess();
        } else {
            onEditorListener.onFailure();
        }
    }
}

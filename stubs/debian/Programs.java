// Shared helper for the stand-ins that hand real work on to Debian programs (ffmpeg, ffprobe,
// pocketsphinx_continuous, tesseract): runs one command line, waits for it and returns its exit
// code and output. Works on the plain JVM, so also from code running under Robolectric.
package debian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Programs {

    /** Receives the lines a program writes to stderr while it runs (split on '\n' and '\r'). */
    public interface LineListener {
        void onLine(String line);
    }

    /** Outcome of one run: exit code (-1 if the program could not be started) and its output. */
    public static final class Result {
        public final int exitCode;
        public final String stdout;
        public final String stderr;

        Result(int exitCode, String stdout, String stderr) {
            this.exitCode = exitCode;
            this.stdout = stdout;
            this.stderr = stderr;
        }

        public boolean ok() {
            return exitCode == 0;
        }
    }

    private Programs() {
    }

    public static Result run(String... command) {
        return run(Arrays.asList(command), null);
    }

    /**
     * Runs the command (no shell: each list item is one argument) with stdin closed, waits for it
     * and collects stdout; stderr is collected too and, if given, passed line by line to
     * stderrLines on a reader thread.
     */
    public static Result run(List<String> command, LineListener stderrLines) {
        Process process;
        try {
            ProcessBuilder builder = new ProcessBuilder(new ArrayList<>(command));
            builder.redirectInput(ProcessBuilder.Redirect.from(new java.io.File("/dev/null")));
            process = builder.start();
        } catch (IOException e) {
            return new Result(-1, "", String.valueOf(e.getMessage()));
        }
        final Process running = process;
        final StringBuilder err = new StringBuilder();
        Thread errReader = new Thread(() -> readLines(running.getErrorStream(), err, stderrLines),
                "Programs-stderr");
        errReader.setDaemon(true);
        errReader.start();
        String out;
        try {
            out = readAll(process.getInputStream());
        } catch (IOException e) {
            out = "";
        }
        int code;
        try {
            code = process.waitFor();
            errReader.join();
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            code = -1;
        }
        synchronized (err) {
            return new Result(code, out, err.toString());
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void readLines(InputStream in, StringBuilder all, LineListener listener) {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                synchronized (all) {
                    all.append((char) c);
                }
                if (c == '\n' || c == '\r') {
                    if (line.length() > 0 && listener != null) {
                        listener.onLine(line.toString());
                    }
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
            if (line.length() > 0 && listener != null) {
                listener.onLine(line.toString());
            }
        } catch (IOException ignored) {
            // the program went away; what was read is kept
        }
    }
}

// Shared speech recogniser for the speech SDK stand-ins (Alibaba NLS, Baidu speech translate):
// writes 16 kHz mono 16-bit PCM to a temporary WAV file and hands it on to Debian's
// pocketsphinx_continuous (US English model from pocketsphinx-en-us) through Programs.
package debian;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PocketSphinx {
    public static final int SAMPLE_RATE = 16000;

    private PocketSphinx() {
    }

    /**
     * Recognises the first len bytes of pcm (16 kHz, mono, 16-bit little endian). Returns the
     * recognised words (utterances joined by a space, "" when nothing was heard), or null when the
     * program could not run.
     */
    public static String recognise(byte[] pcm, int len) {
        File wav = null;
        try {
            wav = File.createTempFile("nls", ".wav");
            writeWav(pcm, len, wav);
            Programs.Result result = Programs.run("pocketsphinx_continuous",
                    "-infile", wav.getAbsolutePath(), "-logfn", "/dev/null");
            if (!result.ok()) {
                return null;
            }
            StringBuilder text = new StringBuilder();
            for (String line : result.stdout.split("\n")) {
                String words = line.trim();
                if (words.isEmpty()) {
                    continue;
                }
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(words);
            }
            return text.toString();
        } catch (IOException e) {
            return null;
        } finally {
            if (wav != null) {
                wav.delete();
            }
        }
    }

    /** Writes a RIFF/WAVE file holding the first len bytes of pcm as 16 kHz mono 16-bit. */
    public static void writeWav(byte[] pcm, int len, File file) throws IOException {
        int byteRate = SAMPLE_RATE * 2;
        byte[] header = new byte[44];
        putAscii(header, 0, "RIFF");
        putInt(header, 4, 36 + len);
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putInt(header, 16, 16);
        putShort(header, 20, 1);          // PCM
        putShort(header, 22, 1);          // mono
        putInt(header, 24, SAMPLE_RATE);
        putInt(header, 28, byteRate);
        putShort(header, 32, 2);          // block align
        putShort(header, 34, 16);         // bits per sample
        putAscii(header, 36, "data");
        putInt(header, 40, len);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(header);
            out.write(pcm, 0, len);
        }
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }
}

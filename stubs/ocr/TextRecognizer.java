// Stand-in for an OCR SDK (none is served and no served package does OCR on the JVM): hands the
// image on to Debian's tesseract (`tesseract <image> stdout`, English model) through
// debian.Programs.
package ocr;

import debian.Programs;

import java.io.File;

public final class TextRecognizer {

    private TextRecognizer() {
    }

    /**
     * Recognises the text of an image file. Returns the text with blank lines dropped ("" when
     * the image holds none), or null when the file is missing or tesseract could not read it.
     * Blocks while tesseract runs, so call it off the main thread.
     */
    public static String recognize(File image) {
        if (image == null || !image.isFile()) {
            return null;
        }
        Programs.Result result = Programs.run("tesseract", image.getAbsolutePath(), "stdout");
        if (!result.ok()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (String line : result.stdout.split("\n")) {
            String trimmed = line.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(trimmed);
        }
        return text.toString();
    }
}

// Plain stand-in for machine translation, shared by the translation SDK stand-ins: no served
// package or Debian program here translates, so the source text is handed back unchanged as the
// "translation" into the chosen language.
package translation;

public final class Translator {

    private Translator() {
    }

    /** from/to are language codes such as "zh" or "en"; returns text itself ("" for null). */
    public static String translate(String text, String from, String to) {
        return text == null ? "" : text;
    }
}

package text;

public final class TextFunctions {
    private TextFunctions() {
    }

    /** The text preceded by as many ch as it lacks of length. */
    public static String padStart(String text, int length, char ch) {
        StringBuilder builder = new StringBuilder();
        for (int i = text.length(); i < length; i++) {
            builder.append(ch);
        }
        return builder.append(text).toString();
    }

    /** The part after the first delimiter; the whole text when there is none. */
    public static String delimitedPart(String text, String delimiter) {
        int at = text.indexOf(delimiter);
        return at < 0 ? text : text.substring(at + delimiter.length());
    }
}

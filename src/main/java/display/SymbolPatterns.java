package display;

/** The SymbolView patterns. */
public final class SymbolPatterns {
    private SymbolPatterns() {
    }

    /** The pattern of a SymbolView format: d is a digit, any other character stands as it is. */
    public static String of(int format) {
        switch (format) {
            case 2: return "dddd-dd-dd dd:dd:dd";
            case 3: return "dd:dd:dd";
            // Other formats get a pattern with no characters, so no index accepts anything.
            default: return "";
        }
    }
}

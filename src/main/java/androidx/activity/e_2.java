package androidx.activity;

/** The app's own SymbolView patterns (not a class of the androidx library). */
public final class e_2 {
    private e_2() {
    }

    /** The pattern of a SymbolView format: d is a digit, any other character stands as it is. */
    public static String e(int format) {
        switch (format) {
            case 2: return "dddd-dd-dd dd:dd:dd";
            case 3: return "dd:dd:dd";
            default: return "";
        }
    }
}

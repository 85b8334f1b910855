package text;

import java.util.regex.Pattern;

/** A decimal number such as 12, -0.5 or .25. */
public final class FloatRegex {
    public static final FloatRegex instance = new FloatRegex();

    /**
     * Matches 12, 12., -0.5 and .25, but not a lone point or an exponent.
     */
    public final Pattern pattern = Pattern.compile("[-+]?(\\d+\\.?\\d*|\\.\\d+)");

    private FloatRegex() {
    }
}

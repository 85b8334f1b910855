package formatting;

import org.threeten.bp.format.DateTimeFormatter;

/**
 * HH is 24-hour, so a four-digit year always gives 19 characters.
 */
public final class DateTimeFormats {
    /** 19 characters, the length of SymbolView's date-time pattern. */
    public static final DateTimeFormatter ISO_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private DateTimeFormats() {
    }
}

package display;

import ru.quareren.locard.presentation.views.number_view.SymbolView;

/** Whether a character fits a SymbolView's pattern at its place. */
public final class SymbolValueCheck {
    private final SymbolView view;

    public SymbolValueCheck(SymbolView view) {
        this.view = view;
    }

    /** 'd' in the pattern takes a digit; any other pattern character takes only itself. */
    public boolean accepts(int index, char symbol) {
        // Read on every call, so a change of the view's format applies at once.
        String pattern = SymbolPatterns.of(view.format);
        // Text longer than the pattern is rejected from the pattern's end on.
        if (index >= pattern.length()) return false;
        char expected = pattern.charAt(index);
        return expected == 'd' ? Character.isDigit(symbol) : expected == symbol;
    }

    /** True when the check rejects any character from start on. */
    public boolean rejectsAny(CharSequence text, int start) {
        for (int i = start; i < text.length(); i++) {
            if (!accepts(i, text.charAt(i))) return true;
        }
        return false;
    }
}

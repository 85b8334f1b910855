package res;

import ru.quareren.locard.R;

public final class Styleables {
    /**
     * 0 align, 1 activeColor, 2 inactiveColor, 3 digitCount, 4 symbolSize, 5 highlightIndex,
     * 6 format, 7 value: the order of the declare-styleable, whose attr ids ascend.
     */
    public static final int[] symbolView = R.styleable.SymbolView;

    private Styleables() {
    }
}

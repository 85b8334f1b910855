/*
 * Shows a value as a row of segment cells, one per character, in a number, fixed-pattern or text
 * format. The constructor reads styled attributes, then calls rebuildSegments to create the cells,
 * applies the two colors, and finally calls setValue. setValue checks or formats the string, hands
 * one character to each cell, refreshes it and invalidates. onMeasure and onLayout size each cell
 * half as wide as the content is tall, and draw delegates to the cells. The format, digitCount,
 * highlightIndex and segments fields must agree, because layout, drawing and setValue all index
 * segments from 0 to digitCount - 1.
 */
package ru.quareren.locard.presentation.views.number_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import display.BarSegment;
import display.DotSegment;
import display.Segment;
import display.SymbolPatterns;
import display.SymbolValueCheck;
import display.ThemeColors;

import enums.UnboxedEnums;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import ru.quareren.locard.R;

import text.FloatRegex;

public final class SymbolView extends View {
    /**
     * Each entry is one cell. Its size must be at least digitCount, or draw, onLayout and setValue
     * index past its end.
     */
    public final ArrayList<Segment> segments;

    private final float getDensity() { return
        getResources().getDisplayMetrics().density;
    }

    /**
     * Used as the cell width only when both measure modes are AT_MOST. The height is then twice
     * this value.
     */
    public int symbolSize;

    public int digitCount = 2;

    // 1 = number, 2 and 3 = fixed pattern, 4 = text
    public int format = 1;
    // 1 = end, 2 = start, 3 = center, 4 = stretch
    public int align = 3;
    /**
     * In the numeric branch, a value of 0 means no decimals. Any other value n places a DotSegment
     * in the n-th cell (counted from 1) and leaves digitCount - n decimals.
     */
    public int highlightIndex;

    @Override
    public final void draw(Canvas canvas) {
        // The background is drawn first so that the segments paint over it.
        super.draw(canvas);
        if (canvas == null) return;
        for (var i = 0; i < digitCount; i++) {
            segments.get(i).draw(canvas);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int parentWidth = (right - left) - getPaddingLeft() - getPaddingRight();
        int parentHeight = (bottom - top) - getPaddingTop() - getPaddingBottom();
        // Each cell is half as wide as the content is tall. A content height of 100 gives cells 50
        // wide, with a default gap of 5.
        int size = parentHeight / 2;
        int space = (int) (size * 0.1f);
        // stretch spreads the symbols over the whole width
        if (align == 4) {
            // For width 200 with 2 cells of 50, the gap becomes 100, so the cells touch both
            // edges. A single cell gets gap 0, which avoids dividing by zero.
            if (digitCount > 1) { space = (parentWidth - size * digitCount) / (digitCount - 1); } else { space = 0; }
        }
        // The total counts digitCount - 1 gaps. With 2 symbols of 50 and a gap of 5 that is 100 +
        // 5 = 105, as the cells below start at startX with no leading gap.
        int totalWidth = digitCount * size + space * (digitCount - 1);
        int startX = 0;
        // For width 200 and total 105, the centered branch gives startX 47 (integer division) and
        // the end branch gives 95. The other two branches start at 0.
        switch (UnboxedEnums.ordinal(align)) {
            case 0 -> startX = parentWidth - totalWidth;
            case 1 -> startX = 0;
            case 2 -> startX = (parentWidth - totalWidth) / 2;
            case 3 -> startX = 0;
        }

        int startY = getPaddingTop();
        for (int i = 0; i < digitCount; i++){
            // startX is measured inside the content area, so the left padding is added here.
            int startup = startX + getPaddingLeft() + i * (size + space);
            segments.get(i).setBounds(startup, startY, startup + size, getHeight() - getPaddingBottom());
        }
    }

    /**
     * Holds the string after setValue has formatted it, which may be the error text rather than
     * what the caller passed.
     */
    public String value = "";

    /**
     * With digitCount 4, the default branch gives " Err", and with digitCount 2 it gives " E". For
     * the pattern formats, a pattern shorter than 3 characters leaves plain "Err".
     */
    private String getErrValue() {
        return switch (UnboxedEnums.ordinal(format)) {
            case 1, 2 -> {
                // "Err" padded with spaces on the right to the pattern length
                int l = SymbolPatterns.of(format).length();
                StringBuilder builder = new StringBuilder("Err");
                for (int i = 3; i < l; i++) {
                    builder.append(' ');
                }
                yield builder.toString();
            }
            default -> StringsKt.padStart(digitCount <= 2 ? "E" : "Err", digitCount, ' ');
        };
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These padding-only values are overwritten by every branch that reaches
        // setMeasuredDimension.
        int mw = getPaddingLeft() + getPaddingRight();
        int mh = getPaddingTop() + getPaddingBottom();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.EXACTLY) {
            int ss = heightSize / 2;
            int sp = (int) (ss * 0.1f);
            // This width counts digitCount + 1 gaps. A content height of 100 with 2 cells gives 50
            // * 2 + 5 * 3 = 115, plus padding.
            mw = ss * digitCount + sp * (digitCount + 1) + getPaddingLeft() + getPaddingRight();
            mh = heightSize + getPaddingTop() + getPaddingBottom();
        } else if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.AT_MOST) {
            // For a content width of 200 with 2 cells, the gap is (int) (100 * 0.1f) = 10, so ss =
            // (200 - 30) / 2 = 85 and the height becomes 170 plus padding.
            int ss = (widthSize - (digitCount + 1) * (int) (widthSize / digitCount * 0.1f)) / digitCount;
            mw = widthSize + getPaddingLeft() + getPaddingRight();
            mh = ss * 2 + getPaddingTop() + getPaddingBottom() ;
        } else if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            int ss = symbolSize;
            int sp = (int) (ss * 0.1f);
            mw = ss * digitCount + sp * (digitCount + 1) + getPaddingLeft() + getPaddingRight();
            mh = symbolSize * 2 + getPaddingTop() + getPaddingBottom() ;
        } else {
            // Every other combination of modes, such as both EXACTLY or any UNSPECIFIED, uses the
            // default View measurement.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(mw, mh);
    }

    /**
     * Discards all cells and creates new ones, so callers must reapply the colors and call
     * setValue afterwards. Any ordinal outside 0 to 3 leaves the list empty.
     */
    public final void rebuildSegments() {
        segments.clear();
        switch (UnboxedEnums.ordinal(format)) {
            case 0 -> {
                for (int i = 0; i < digitCount; i++) {
                    // With digitCount 4 and highlightIndex 2, only the second cell (i = 1) becomes
                    // a DotSegment.
                    segments.add(highlightIndex == (i + 1) ? new DotSegment(true) : new BarSegment(false));
                }
            }
            case 1, 2 -> {
                int l = SymbolPatterns.of(format).length();
                for (int i = 0; i < l; i++) {
                    char symbol = SymbolPatterns.of(format).charAt(i);
                    // A space becomes an active bar, '.' or ':' an active dot, '-' an inactive
                    // dot, and 'd' or any other character an inactive bar.
                    segments.add((
                        symbol == ' ' ? new BarSegment(true) :
                        symbol == '.' || symbol == ':' ? new DotSegment(true) :
                        symbol == 'd' ? new BarSegment(false) :
                        symbol == '-' ? new DotSegment(false) : new BarSegment(false)
                    ));
                }
            }
            case 3 -> {
                for (int i = 0; i < digitCount; i++) {
                    segments.add(new BarSegment(false));
                }
            }
        }
    }

    /**
     * Only cells that exist now are changed, and no invalidate is issued here.
     */
    public final void setInactiveColor(int newInactiveColor) {
        for (Segment segment : segments) {
            segment.inactiveColor = newInactiveColor;
        }
    }

    public final void setActiveColor(int newActiveColor) {
        for (Segment segment : segments) {
            segment.activeColor = newActiveColor;
        }
    }

    public SymbolView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The default two cells give segments a valid size before the attributes are read.
        segments = new ArrayList<>(digitCount);
        for (int i = 0; i < digitCount; i++){
            segments.add(new BarSegment(false));
        }
        symbolSize = (int)(16 * getDensity());
        value = "";
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SymbolView, 0, 0);

        try {
            int formatIndex = 0;
            try {
                // TypedArray.getInteger throws when the attribute is not an integer. Catching the
                // exception keeps the default.
                formatIndex = attributes.getInteger(R.styleable.SymbolView_format, 0);
            } catch (Exception ignored) {}
            int[] formats = UnboxedEnums.values(4);
            // an index out of range falls back to the number format
            format = formatIndex % formats.length == formatIndex ? formats[formatIndex] : 1;
            switch (UnboxedEnums.ordinal(format)) {
                // The pattern formats take their cell count from the pattern length and ignore the
                // digitCount attribute.
                case 1, 2 -> digitCount = SymbolPatterns.of(format).length();
                default -> {
                    digitCount = 2;
                    try {
                        digitCount = attributes.getInteger(R.styleable.SymbolView_digitCount, 2);
                    } catch (Exception ignored) {}
                }
            }
            int inactiveColor = ThemeColors.resolve(context, android.R.attr.textColorPrimary);
            try {
                inactiveColor = attributes.getInteger(R.styleable.SymbolView_inactiveColor, inactiveColor);
            } catch (Exception ignored) {}
            int activeColor = ThemeColors.resolve(context, android.R.attr.textColorSecondary);
            try {
                activeColor = attributes.getInteger(R.styleable.SymbolView_activeColor, activeColor);
            } catch (Exception ignored) {}
            symbolSize = attributes.getDimensionPixelSize(R.styleable.SymbolView_symbolSize, symbolSize);
            try {
                highlightIndex = attributes.getInteger(R.styleable.SymbolView_highlightIndex, 0);
            } catch (Exception ignored) {}
            // Must run after format, digitCount and highlightIndex are read, since it uses all
            // three. The color setters follow it because it replaces the cells.
            rebuildSegments();
            setInactiveColor(inactiveColor);
            setActiveColor(activeColor);
            int alignIndex = 0;
            try {
                alignIndex = attributes.getInteger(R.styleable.SymbolView_align, 0);
            } catch (Exception ignored) {}
            int[] aligns = UnboxedEnums.values(4);
            // an index out of range falls back to center
            align = alignIndex % aligns.length == alignIndex ? aligns[alignIndex] : 3;
            String initialValue = attributes.getString(R.styleable.SymbolView_value);
            // Runs last because it writes into the cells that rebuildSegments just created. A
            // missing attribute becomes the empty string.
            setValue(initialValue != null ? initialValue : "");
        } finally {
            // Placed in finally so the TypedArray is returned even if reading an attribute throws.
            attributes.recycle();
        }
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String newValue) {
        switch (UnboxedEnums.ordinal(format)) {
            case 0 -> {
                Double number;
                try {
                    // Only strings matched by FloatRegex are parsed. A mismatch or a
                    // NumberFormatException leaves number null, which later yields the error text.
                    if (FloatRegex.instance.pattern.matcher(newValue).matches()) {
                        number = Double.parseDouble(newValue);
                    } else {
                        number = null;
                    }
                } catch (NumberFormatException e) {
                    number = null;
                }
                if (!newValue.equals("")) {
                    if (newValue.equals("-")) {
                        // A lone "-" becomes a row of dashes, for example "--" when digitCount is
                        // 2.
                        newValue = StringsKt.padStart(newValue, digitCount, '-');
                    } else {
                        if (number != null && highlightIndex < digitCount) {
                            int decimals = digitCount - highlightIndex;
                            if (highlightIndex == 0) {
                                decimals = 0;
                            }
                            // With digitCount 4 and highlightIndex 2, the pattern is "%4.2f". Then
                            // 3.14159 becomes "3.14", whose '.' falls in the second cell, the
                            // DotSegment. A value of 12.5 becomes "12.50", which is too long and
                            // so gives the error text.
                            String pattern = String.format("%%%d.%df", digitCount, decimals);
                            newValue = String.format(pattern, number);
                            if (newValue.length() > digitCount) {
                                newValue = getErrValue();
                            }
                        } else {
                            newValue = getErrValue();
                        }
                    }
                }
            }
            case 1, 2 -> {
                if (!newValue.equals("")) {
                    // Any value other than the empty string needs either the pattern length or
                    // exactly 19 characters.
                    if (newValue.length() == SymbolPatterns.of(format).length() || newValue.length() == 19) {
                        // a 19 character value is cut at its space
                        if (format == 3 && newValue.length() == 19) { newValue = StringsKt.substringAfter(newValue, " ", newValue); }
                        // Any value that SymbolValueCheck rejects is replaced with the error text.
                        newValue = new SymbolValueCheck(this).rejectsAny(newValue, 0) ? getErrValue() : newValue;
                    } else {
                        newValue = getErrValue();
                    }
                }
            }
            // Text shorter than digitCount is left-padded with spaces. Longer text is not
            // shortened.
            case 3 -> newValue = StringsKt.padStart(newValue, digitCount, ' ');
        }
        this.value = newValue;
        for (int i = 0; i < digitCount; i++) {
            Segment segment = segments.get(i);
            // An empty value sets every cell to null. A value of exactly digitCount characters
            // gives cell i the character at i.
            segment.symbol = i < digitCount - this.value.length() ? null : Character.valueOf(this.value.charAt(i));
            // Each cell is refreshed after its symbol changes, and invalidate then schedules one
            // redraw for the whole row.
            segment.refresh();
        }
        invalidate();
    }
}

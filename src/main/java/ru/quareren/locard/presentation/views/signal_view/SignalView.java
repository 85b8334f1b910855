/*
 * Draws count bars that grow taller from left to right, like a signal-strength meter. The first
 * value bars are painted in activeColor and the rest in inactiveColor. The constructor reads its
 * colors, value and count from the SymbolView styleable attributes, falling back to theme colors.
 * onDraw reads the same fields each frame, so setValue and setCount trigger a redraw.
 */
package ru.quareren.locard.presentation.views.signal_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import display.ThemeColors;

import ru.quareren.locard.R;

public final class SignalView extends View {

    /**
     * One Paint is shared by all bars, and its color is reset before each rectangle.
     */
    public final Paint paint = new Paint();
    public int inactiveColor = Color.BLUE;
    public int activeColor = Color.RED;
    public int value;
    public int count;

    public SignalView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        value = 3;
        count = 5;
        // Reuses the SymbolView attributes, with digitCount setting the number of bars and value
        // setting how many are active.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SymbolView, 0, 0);

        try {
            inactiveColor = ThemeColors.resolve(context, android.R.attr.textColorPrimary);
            try {
                inactiveColor = attributes.getInteger(R.styleable.SymbolView_inactiveColor, inactiveColor);
            } catch (Exception ignored) {}
            activeColor = ThemeColors.resolve(context, android.R.attr.textColorSecondary);
            try {
                activeColor = attributes.getInteger(R.styleable.SymbolView_activeColor, activeColor);
            } catch (Exception ignored) {}
            value = attributes.getInt(R.styleable.SymbolView_value, value);
            count = attributes.getInt(R.styleable.SymbolView_digitCount, count);
            setValue(value);
            setCount(count);
        } finally {
            attributes.recycle();
        }
    }

    private void setCount(int newCount) {
        count = newCount;
        invalidate();
    }

    public final int getInactiveColor() {
        return inactiveColor;
    }

    public final void setInactiveColor(int color) {
        // Does not invalidate, so the new color appears only on the next redraw.
        inactiveColor = color;
    }

    public final int getActiveColor() {
        return activeColor;
    }

    public final void setActiveColor(int color) {
        activeColor = color;
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int newValue) {
        value = newValue;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (canvas == null)
            return;

        // Bar i spans one column and is (i + 1) steps tall. Content of 100 by 50 with count 5
        // gives columns 20 wide and steps of 10, so the last bar is 50 tall.
        int singleWidth = (getWidth() - getPaddingStart() - getPaddingEnd()) / count;
        int singleHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / count;
        // Each bar is inset one density unit on both sides, which leaves a gap of two units
        // between neighbours.
        float strokeSize = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            // A value at or above count lights every bar, and a value of 0 or less lights none.
            paint.setColor(i < value ? activeColor : inactiveColor);
            canvas.drawRect(
                    i * singleWidth + getPaddingStart() + strokeSize,
                    getHeight() - getPaddingBottom() - singleHeight * (i + 1),
                    (i + 1) * singleWidth + getPaddingStart() - strokeSize,
                    getHeight() - getPaddingBottom(),
                    paint);
        }
    }
}

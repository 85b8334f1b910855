package display;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Seven bars: top, upper right, lower right, bottom, lower left, upper left, middle. Shows digits,
 * '-' and the letters of "E" and "Err"; a spacer cell draws no unlit bars.
 */
public final class BarSegment extends Segment {
    /**
     * Indexed by digit value; bit i lights the part at index i of shapes().
     */
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    public BarSegment(boolean spacer) {
        // A spacer cell leaves its unlit bars undrawn.
        super(!spacer);
    }

    @Override
    protected int parts(char symbol) {
        if (symbol >= '0' && symbol <= '9') return DIGITS[symbol - '0'];
        switch (symbol) {
            case '-': return 0x40;
            case 'E': return 0x79;
            case 'r': return 0x50;
            // Any other character lights no bar.
            default: return 0;
        }
    }

    @Override
    protected RectF[] shapes(Rect b) {
        // Bars are a fifth of the width thick, for example 10 in a 50-wide cell.
        float t = b.width() / 5f;
        float middle = b.exactCenterY();
        // The order must match the bit order in the class comment.
        return new RectF[] {
                new RectF(b.left + t, b.top, b.right - t, b.top + t),
                new RectF(b.right - t, b.top + t, b.right, middle),
                new RectF(b.right - t, middle, b.right, b.bottom - t),
                new RectF(b.left + t, b.bottom - t, b.right - t, b.bottom),
                new RectF(b.left, middle, b.left + t, b.bottom - t),
                new RectF(b.left, b.top + t, b.left + t, middle),
                new RectF(b.left + t, middle - t / 2, b.right - t, middle + t / 2),
        };
    }
}

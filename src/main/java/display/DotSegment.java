package display;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A dot cell ('.' lights the low dot, ':' the two dots above it) or, when not a dot cell, a dash
 * cell that '-' lights.
 */
public final class DotSegment extends Segment {
    private final boolean dot;

    public DotSegment(boolean dot) {
        super(true);
        this.dot = dot;
    }

    @Override
    protected int parts(char symbol) {
        if (!dot) return symbol == '-' ? 1 : 0;
        // ':' is 6, bits 1 and 2, the two upper dots; '.' is bit 0, the low dot.
        return symbol == '.' ? 1 : symbol == ':' ? 6 : 0;
    }

    @Override
    protected RectF[] shapes(Rect b) {
        // Each dot is a square a third of the width wide, centred: 10 in a 30-wide cell.
        float t = b.width() / 3f;
        float x = b.exactCenterX() - t / 2;
        if (!dot) {
            return new RectF[] {new RectF(b.left, b.exactCenterY() - t / 2, b.right, b.exactCenterY() + t / 2)};
        }
        // The upper dots sit at one and two thirds of the height.
        float third = b.height() / 3f;
        return new RectF[] {
                new RectF(x, b.bottom - t, x + t, b.bottom),
                new RectF(x, b.top + third - t / 2, x + t, b.top + third + t / 2),
                new RectF(x, b.top + 2 * third - t / 2, x + t, b.top + 2 * third + t / 2),
        };
    }
}

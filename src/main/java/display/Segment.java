package display;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * One cell of a segment display: the parts that its symbol lights are drawn in activeColor, the
 * others in inactiveColor unless the cell draws no unlit parts.
 */
public abstract class Segment extends Drawable {
    /**
     * Null lights nothing; call refresh() after changing it so that lit follows.
     */
    public Character symbol;
    public int activeColor;
    public int inactiveColor;
    /** Bit i is set while part i is lit; refresh() sets it from the symbol. */
    public int lit;
    private final boolean drawsUnlit;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected Segment(boolean drawsUnlit) {
        this.drawsUnlit = drawsUnlit;
    }

    public final void refresh() {
        lit = symbol == null ? 0 : parts(symbol);
        // Asks for a redraw so the new lit bits show.
        invalidateSelf();
    }

    /** The parts that a symbol lights, as bits. */
    protected abstract int parts(char symbol);

    /** Each part's place within the bounds. */
    protected abstract RectF[] shapes(Rect bounds);

    @Override
    public void draw(Canvas canvas) {
        RectF[] shapes = shapes(getBounds());
        // Bits beyond the number of shapes have no effect.
        for (int i = 0; i < shapes.length; i++) {
            boolean on = (lit & (1 << i)) != 0;
            // Colours are read at every draw, so changing them needs no refresh() but shows only
            // when the cell is drawn again.
            if (on || drawsUnlit) {
                paint.setColor(on ? activeColor : inactiveColor);
                canvas.drawRect(shapes[i], paint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because only the part rectangles are painted, leaving the rest of the bounds
        // uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}

package display;

import android.content.Context;
import android.util.TypedValue;

import app.compat.ContextCompat;

public final class ThemeColors {
    private ThemeColors() {
    }

    /** The colour that a theme attribute gives, its default colour when it names a colour list. */
    public static int resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // A nonzero resourceId means the attribute named a colour resource or list; otherwise the
        // colour is taken from data.
        return value.resourceId != 0 ? ContextCompat.getColorStateList(context, value.resourceId).getDefaultColor() : value.data;
    }
}

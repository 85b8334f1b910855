package y;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

/** The colour-state-list cache that app.compat.ContextCompat reads and writes. */
public final class f_2 {
    /** One TypedValue a thread for resource lookups. */
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
    /** Inflated lists by resources and theme, then by resource id. */
    public static final WeakHashMap<d_2, SparseArray<c>> b = new WeakHashMap<>(0);
    /** The lock for a and b. */
    public static final Object c = new Object();

    private f_2() {
    }

    /** A cache key: equal when resources and theme are. */
    public static final class d_2 {
        public final Resources a;
        public final Resources.Theme b;

        public d_2(Resources resources, Resources.Theme theme) {
            this.a = resources;
            this.b = theme;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof d_2 && a.equals(((d_2) other).a) && Objects.equals(b, ((d_2) other).b);
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, b);
        }
    }

    /** A cached list with the configuration and theme hash (0 without a theme) it was made for. */
    public static final class c {
        public final ColorStateList a;
        public final Configuration b;
        public final int c;

        public c(ColorStateList list, Configuration configuration, Resources.Theme theme) {
            this.a = list;
            this.b = new Configuration(configuration);
            this.c = theme == null ? 0 : theme.hashCode();
        }
    }

    public static final class b_2 {
        private b_2() {
        }

        /** The framework's own lookup. */
        public static ColorStateList b(Resources resources, int id, Resources.Theme theme) {
            return resources.getColorStateList(id, theme);
        }
    }
}

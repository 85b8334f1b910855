package app.compat;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

/** The colour-state-list cache that ContextCompat reads and writes. */
public final class ColorStateListCache {
    /** One TypedValue a thread for resource lookups. */
    public static final ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal<>();
    /** Inflated lists by resources and theme, then by resource id. */
    public static final WeakHashMap<Key, SparseArray<Entry>> caches = new WeakHashMap<>(0);
    /** The lock for caches. */
    public static final Object lock = new Object();

    /**
     * Holds only static state, so it is never instantiated.
     */
    private ColorStateListCache() {
    }

    /** A cache key: equal when resources and theme are. */
    public static final class Key {
        public final Resources resources;
        public final Resources.Theme theme;

        public Key(Resources resources, Resources.Theme theme) {
            this.resources = resources;
            this.theme = theme;
        }

        @Override
        public boolean equals(Object other) {
            // resources must not be null here, since equals is called on it; theme may be null,
            // and two null themes match.
            return other instanceof Key && resources.equals(((Key) other).resources) && Objects.equals(theme, ((Key) other).theme);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal keys always hash alike.
            return Objects.hash(resources, theme);
        }
    }

    /** A cached list with the configuration and theme hash (0 without a theme) it was made for. */
    public static final class Entry {
        public final ColorStateList list;
        public final Configuration configuration;
        public final int themeHash;

        public Entry(ColorStateList list, Configuration configuration, Resources.Theme theme) {
            this.list = list;
            // A copy, so later changes to the caller's Configuration leave this entry's record as
            // it was.
            this.configuration = new Configuration(configuration);
            // A theme whose hashCode is 0 records the same value as no theme.
            this.themeHash = theme == null ? 0 : theme.hashCode();
        }
    }
}

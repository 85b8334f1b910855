/*
 * Static helpers over Android Context APIs. The nested classes forward straight to Context
 * methods. checkSelfPermission checks a permission for the current process, with
 * POST_NOTIFICATIONS treated specially on older releases. getColorStateList resolves a color state
 * list in three steps: first the cache in ColorStateListCache, which is shared under its lock and
 * keyed by Resources and theme; then XML inflation; and finally the framework's own lookup. Only
 * lists it inflated itself are written back to the cache.
 */
package app.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.io.File;
import java.util.WeakHashMap;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.os.BuildCompat;

@SuppressLint("PrivateConstructorForUtilityClass")
public class ContextCompat {
    public static final Object a = new Object();

    /**
     * Each method forwards to the Context method of the same name, which the platform provides
     * from API level 21.
     */
    public static final class Api21Impl {
        public static File getNoBackupFilesDir(Context context) {
            return context.getNoBackupFilesDir();
        }

        public static Drawable getDrawable(Context context, int id) {
            return context.getDrawable(id);
        }

        public static File getCodeCacheDir(Context context) {
            return context.getCodeCacheDir();
        }
    }

    /**
     * The Bundle carries activity options; both methods need API level 16.
     */
    public static final class Api16Impl {
        public static void startActivity(Context context, Intent intent, Bundle bundle) {
            context.startActivity(intent, bundle);
        }

        public static void startActivities(Context context, Intent[] intentArr, Bundle bundle) {
            context.startActivities(intentArr, bundle);
        }
    }

    /**
     * These Context methods exist from API level 23.
     */
    public static final class Api23Impl {
        public static int getColor(Context context, int id) {
            return context.getColor(id);
        }

        public static <T> T getSystemService(Context context, Class<T> cls) {
            return context.getSystemService(cls);
        }

        public static String getSystemServiceName(Context context, Class<?> cls) {
            return context.getSystemServiceName(cls);
        }
    }

    /**
     * Returns a PackageManager result, PERMISSION_GRANTED or PERMISSION_DENIED; a null permission
     * name throws NullPointerException before any check is made.
     */
    public static int checkSelfPermission(ContextWrapper contextWrapper, String str) {
        if (str != null) {
            // POST_NOTIFICATIONS is answered from whether notifications are enabled when
            // BuildCompat.isAtLeastT() is false, returning 0 for granted and -1 for denied; every other
            // permission is checked for this process.
            return (BuildCompat.isAtLeastT() || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", str)) ? contextWrapper.checkPermission(str, android.os.Process.myPid(), android.os.Process.myUid()) : NotificationManagerCompat.from(contextWrapper).areNotificationsEnabled() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        } else {
            throw new NullPointerException("permission must be non-null");
        }
    }

    /**
     * Inflated lists are cached per Resources and theme, then per resource id, so a repeat call
     * with the same configuration and theme returns the cached object. Resources whose value
     * resolves to a plain color int are never inflated or cached; for these the framework's
     * getColorStateList result is returned.
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        ColorStateList colorStateList;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        // Two calls share cache entries only when both the Resources and the Theme match the key's
        // rules.
        ColorStateListCache.Key key = new ColorStateListCache.Key(resources, theme);
        // The cache is shared across threads, so every read and write happens under ColorStateListCache.lock.
        synchronized (ColorStateListCache.lock) {
            SparseArray<ColorStateListCache.Entry> entriesById = ColorStateListCache.caches.get(key);
            colorStateList = null;
            if (!(entriesById == null || entriesById.size() <= 0)) {
                ColorStateListCache.Entry entry = entriesById.get(id);
                if (entry != null) {
                    // a cached entry is only valid for the same configuration and theme
                    if (entry.configuration.equals(resources.getConfiguration())
                            && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                        colorStateList = entry.list;
                    } else {
                        // Removing the stale entry makes this id resolve again below, and the
                        // fresh entry is appended in its place.
                        entriesById.remove(id);
                    }
                }
            }
        }
        if (colorStateList != null) {
            return colorStateList;
        }
        // Each thread keeps its own TypedValue, so concurrent callers never write into the same
        // instance; getValue with true follows resource references.
        ThreadLocal<TypedValue> threadLocal = ColorStateListCache.tempTypedValue;
        TypedValue typedValue = threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        resources.getValue(id, typedValue, true);
        int type = typedValue.type;
        boolean isColorInt = true;
        // Only non-color-int values are tried as an XML color selector.
        if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
            isColorInt = false;
        }
        if (!isColorInt) {
            XmlResourceParser xml = resources.getXml(id);
            try {
                colorStateList = ColorStateListInflaterCompat.createFromXml(resources, xml, theme);
            } catch (Exception e) {
                // A failed inflation is logged and leaves colorStateList null, so the framework
                // lookup below handles it.
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        if (colorStateList == null) {
            // Lists resolved by the framework are returned without being stored in the cache.
            return resources.getColorStateList(id, theme);
        }
        // The lock was released during inflation, so the map is read again here instead of reusing
        // the earlier lookup.
        synchronized (ColorStateListCache.lock) {
            WeakHashMap<ColorStateListCache.Key, SparseArray<ColorStateListCache.Entry>> caches = ColorStateListCache.caches;
            SparseArray<ColorStateListCache.Entry> entriesById = caches.get(key);
            if (entriesById == null) {
                entriesById = new SparseArray<>();
                caches.put(key, entriesById);
            }
            // The entry records the current configuration and theme so the check on the next call
            // can detect a change.
            entriesById.append(id, new ColorStateListCache.Entry(colorStateList, key.resources.getConfiguration(), theme));
        }
        return colorStateList;
    }
}

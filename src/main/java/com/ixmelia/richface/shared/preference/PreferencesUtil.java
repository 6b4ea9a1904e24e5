/*
 * Wraps the default SharedPreferences with typed readers and one untyped writer. Each reader
 * returns the given default when the key is absent. It also returns the default when the key holds
 * a value of another type, because a ClassCastException is caught instead of thrown. The writer
 * picks the editor method from the value's runtime type. Writes and reads must therefore agree on
 * the type: a value stored through one branch is only read back by the matching overload.
 */
package com.ixmelia.richface.shared.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;

/**
 * Reads and writes settings in the default shared preferences, which the watch's settings screens
 * listen on to forward every change.
 */
public class PreferencesUtil {

    private PreferencesUtil() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * A key saved as another type makes getBoolean throw ClassCastException, which returns the
     * default instead.
     */
    public static boolean getPrefs(Context context, String key, boolean defaultValue) {
        try {
            return getPreferences(context).getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static String getPrefs(Context context, String key, String defaultValue) {
        try {
            return getPreferences(context).getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * Integer and Long are different stored types: savePrefs(key, 5L) followed by getPrefs(key, 0)
     * returns 0.
     */
    public static int getPrefs(Context context, String key, int defaultValue) {
        try {
            return getPreferences(context).getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static long getPrefs(Context context, String key, long defaultValue) {
        try {
            return getPreferences(context).getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * Values saved as Float or Double both come back through this overload.
     */
    public static float getPrefs(Context context, String key, float defaultValue) {
        try {
            return getPreferences(context).getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * One method for every type, since values arrive untyped from the data layer; a Double is kept
     * as a float, the type the coordinates travel in, and null removes the key.
     */
    @SuppressWarnings("unchecked")
    public static void savePrefs(Context context, String key, Object value) {
        // All branches write into one editor, and nothing is committed until apply.
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            editor.putFloat(key, ((Double) value).floatValue());
        } else if (value instanceof Set) {
            // The cast is unchecked, so the set's elements must be Strings for putStringSet.
            editor.putStringSet(key, (Set<String>) value);
        } else if (value == null) {
            // Removing the key makes every later read return its default.
            editor.remove(key);
        } else {
            // Any other object is stored as its toString, so it must be read back with the String
            // overload.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }
}

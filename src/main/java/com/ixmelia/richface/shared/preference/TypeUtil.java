package com.ixmelia.richface.shared.preference;

import com.google.android.gms.wearable.DataMap;

/**
 * Puts a setting of any stored type into a DataMap under its own type.
 */
public class TypeUtil {

    private TypeUtil() {
    }

    /**
     * A null value, as for a removed preference, removes the key.
     */
    public static void saveObject(DataMap map, String key, Object value) {
        // Each boxed type is put with its own DataMap type, so the receiver reads it back with the
        // matching getter.
        if (value instanceof Boolean) {
            map.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            map.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            map.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            map.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            map.putDouble(key, (Double) value);
        } else if (value == null) {
            map.remove(key);
        } else {
            // Anything else, String included, is stored as its toString.
            map.putString(key, value.toString());
        }
    }
}

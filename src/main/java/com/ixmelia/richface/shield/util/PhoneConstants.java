/*
 * Holds the phone-side setting keys and their defaults in one lazily created shared instance,
 * built on the common constants base. loadValues supplies the phone's only default, which turns
 * notifications on.
 */
package com.ixmelia.richface.shield.util;

import android.content.Context;
import android.util.ArrayMap;

import com.ixmelia.richface.shared.settings.constants.CommonConstants;

public final class PhoneConstants extends CommonConstants {
    public static final String FIRST_USE = "FIRST_USE";
    public static final String UPDATE_BATTERY_NOW = "UPDATE_BATTERY_NOW";
    public static final String SHOW_NEW_WATCHFACE = "SHOW_NEW_WATCHFACE";

    public static final String KEY_ENABLE_NOTIFICATION = "ENABLE_NOTIFICATION";

    private static PhoneConstants instance;

    protected PhoneConstants(ArrayMap<String, Object> values) {
        super(values);
    }

    @Override
    protected void loadValues() {
        putKeyValue(KEY_ENABLE_NOTIFICATION, true);
    }

    @Override
    public void setConfigValue(Context context, String string) {

    }

    /**
     * Creates the instance with an empty map on the first call; later calls return that same
     * object.
     */
    public static PhoneConstants getInstance() {
        if(instance == null) {
            instance = new PhoneConstants(new ArrayMap<String, Object>());
        }
        return instance;
    }
}

/*
 * Base class for the settings constant holders: it declares shared string constants and path
 * strings, and each instance keeps a map from preference key to default value. A subclass passes
 * an empty map to the constructor, which stores it and at once calls the subclass's loadValues to
 * fill it. setConfigValue is the subclass hook that copies one saved preference; the shown
 * subclasses write it into ConfigData.
 */
package com.ixmelia.richface.shared.settings.constants;

import android.content.Context;
import android.util.ArrayMap;

public abstract class CommonConstants {
    protected static final String ACTION = "ACTION_";
    protected static final String EXTRA = "EXTRA_";
    public static final String INTERACTIVE = EXTRA + "INTERACTIVE";
    public static final String DASH = "-";
    public static final String SLASH = "/";
    /**
     * Holds a single space character, not an empty string.
     */
    public static final String EMPTY = " ";
    public static final String COMMA = ",";
    public static final String COLON = ":";
    public static final String POINT = ".";
    public static final String PERCENTAGE = "%";
    public static final String ZERO = "0";
    public static final String WEAR_2 = "wear2";
    public static final String DEGREE = "\u00B0";

    public static final String AM = "AM";
    public static final String PM = "PM";

    public static final String KEY_CONFIG_DATA = "KEY_CONFIG_DATA";
    public static final String ACTION_UPDATE_WEATHER = ACTION + "UPDATE_WEATHER";
    public static final String ACTION_UPDATE_GOOGLE_FIT = ACTION + "UPDATE_GOOGLE_FIT";

    public static final String KEY_BUY_PREMIUM = "BUY_PREMIUM";
    public static final String PREMIUM_SKU = "unlock_premium_shield";

    // weather
    public static final String WEATHER_DATA_PATH = "/shield_wear_weather_data";
    public static final String REQUEST_WEATHER_PATH = "/shield_wear_request_weather";
    public static final String REGISTER_TOKEN = "token";
    public static final String KEY_COUNTRY = "country";

    // google fit
    public static final String GOOGLE_FIT_DATA_PATH = "/shield_wear_google_fit_data";
    public static final String REQUEST_GOOGLE_FIT_PATH = "/shield_wear_request_google_fit";
    public static final String FIT_DATA_FROM_PHONE = "FIT_DATA_FROM_PHONE";

    // phone battery
    public static final String PHONE_BATTERY_PATH = "/shield_wear_phone_battery_data";

    // settings
    public static final String SETTINGS_DATA_PATH = "/shield_wear_settings_data";
    public static final String START_WATCH_FACE_PATH = "/shield_wear_start_watchface";
    public static final String STOP_WATCH_FACE_PATH = "/shield_wear_stop_watchface";
    public static final String STARTED = "started";
    public static final String STOPPED = "stopped";
    public static final String OPEN_SETTINGS_ON_PHONE_PATH = "/shield_wear_open_settings_on_phone";
    public static final String PATH = "/shield_wear";

    /**
     * The constructor replaces this initializer's map with its argument before loadValues runs, so
     * defaults always land in the map the caller passed.
     */
    ArrayMap<String, Object> defaultValueMap = new ArrayMap<>();

    protected CommonConstants(ArrayMap<String, Object> values) {
        this.defaultValueMap = values;
        // This calls the subclass override before the subclass constructor body runs, so overrides
        // must rely only on static state, as the shown ones do.
        loadValues();
    }

    protected void putKeyValue(String key, Object value) {
        defaultValueMap.put(key, value);
    }

    /**
     * The cast is unchecked and T is whatever the caller expects. A mismatched type fails with
     * ClassCastException at the caller, and a missing key yields null.
     */
    public <T> T getDefaultValue(String key) {
        if (defaultValueMap.containsKey(key)) {
            return (T) defaultValueMap.get(key);
        }
        return null;
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller alter the defaults that
     * every later read sees.
     */
    public ArrayMap<String, Object> getDefaultValueMap() {
        return defaultValueMap;
    }

    protected abstract void loadValues();

    public abstract void setConfigValue(Context context, String key);
}

/*
 * Maps the four complication slots to their default complication types and copies the saved choice
 * for a slot into ConfigData. Slots are keyed by the position strings "0" to "3", and each default
 * is a ComplicationType name produced by toString(). Preferences therefore store names, which
 * getComplicationType turns back into enum values through getComplicationByName. The private
 * constructor means the lazily built singleton is the only instance.
 */
package com.ixmelia.richface.shared.settings.constants;

import android.content.Context;
import android.util.ArrayMap;

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.ComplicationType;

public class ComplicationConstants extends CommonConstants {

    public static final String EXTRA_COMPLICATION_POSITION_PREF = CommonConstants.EXTRA + "COMPLICATION_POSITION_PREF";
    public static final String EXTRA_COMPLICATION_POSITION_ID = CommonConstants.EXTRA + "COMPLICATION_POSITION_ID";
    public static final String EXTRA_COMPLICATION_SUPPORTED_TYPES = CommonConstants.EXTRA + "COMPLICATION_SUPPORTED_TYPES";

    public static final String KEY_COMPLICATION_PROVIDER_NAME = CommonConstants.EXTRA + "COMPLICATION_PROVIDER_NAME_";
    public static final String PREFIX_PLACEHOLDER = "placeHolder_";

    /**
     * Positions run top, right, bottom, left, clockwise from the top, and these strings are
     * themselves the preference keys.
     */
    public static final String KEY_TOP_COMPLICATION = "0";
    public static final String KEY_RIGHT_COMPLICATION = "1";
    public static final String KEY_BOTTOM_COMPLICATION = "2";
    public static final String KEY_LEFT_COMPLICATION = "3";

    public static final String KEY_DEFAULT_VALUE_TOP_COMPLICATION = ComplicationType.WEATHER.toString();
    /**
     * Right and bottom both default to BUILT_IN_STEPS.
     */
    public static final String KEY_DEFAULT_VALUE_RIGHT_COMPLICATION = ComplicationType.BUILT_IN_STEPS.toString();
    public static final String KEY_DEFAULT_VALUE_BOTTOM_COMPLICATION = ComplicationType.BUILT_IN_STEPS.toString();
    public static final String KEY_DEFAULT_VALUE_LEFT_COMPLICATION = ComplicationType.HEART_RATE.toString();

    private static ComplicationConstants instance;

    private ComplicationConstants(ArrayMap<String, Object> values) {
        super(values);
    }

    @Override
    protected void loadValues() {
        putKeyValue(KEY_TOP_COMPLICATION, KEY_DEFAULT_VALUE_TOP_COMPLICATION);
        putKeyValue(KEY_RIGHT_COMPLICATION, KEY_DEFAULT_VALUE_RIGHT_COMPLICATION);
        putKeyValue(KEY_BOTTOM_COMPLICATION, KEY_DEFAULT_VALUE_BOTTOM_COMPLICATION);
        putKeyValue(KEY_LEFT_COMPLICATION, KEY_DEFAULT_VALUE_LEFT_COMPLICATION);
    }

    @Override
    public void setConfigValue(Context context, String key) {
        ConfigData data = ConfigData.get();
        // Unknown keys fall to default and leave ConfigData untouched; a null key throws
        // NullPointerException from the String switch.
        switch (key) {
            case KEY_TOP_COMPLICATION:
                // Reads the default from this instance's map, and the (String) cast accepts null,
                // so no unboxing failure can happen here.
                data.topComplication = PreferencesUtil.getPrefs(context, key, (String) getDefaultValue(key));
                break;
            case KEY_RIGHT_COMPLICATION:
                data.rightComplication = PreferencesUtil.getPrefs(context, key, (String) getDefaultValue(key));
                break;
            case KEY_BOTTOM_COMPLICATION:
                data.bottomComplication = PreferencesUtil.getPrefs(context, key, (String) getDefaultValue(key));
                break;
            case KEY_LEFT_COMPLICATION:
                data.leftComplication = PreferencesUtil.getPrefs(context, key, (String) getDefaultValue(key));
                break;
            default:
                break;
        }
    }

    /**
     * An unregistered key passes a null default to getPrefs instead of throwing.
     */
    public String getComplicationTypeName(Context context, String key) {
        return PreferencesUtil.getPrefs(context, key, (String) getDefaultValue(key));
    }

    /**
     * Example: for KEY_LEFT_COMPLICATION ("3") the default handed to getPrefs is
     * HEART_RATE.toString(), and whatever name comes back is resolved by getComplicationByName.
     */
    public ComplicationType getComplicationType(Context context, String key) {
        return ComplicationType.getComplicationByName(
                getComplicationTypeName(context, key));
    }

    /**
     * Created on the first call; its constructor fills the four defaults through loadValues.
     */
    public static ComplicationConstants getInstance() {
        if (instance == null) {
            instance = new ComplicationConstants(new ArrayMap<>());
        }
        return instance;
    }
}

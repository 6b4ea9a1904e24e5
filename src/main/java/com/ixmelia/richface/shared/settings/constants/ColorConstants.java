/*
 * Holds the default colours of the face and copies saved colour preferences into the shared
 * ConfigData. Defaults are registered once, when the lazily built singleton runs loadValues during
 * construction, and every read passes the key's registered default to PreferencesUtil.getPrefs.
 * Six keys are kept: a background colour, a text colour and a preset id, each for interactive and
 * for ambient mode. All six defaults come from PRESET_COLOR_1.
 */
package com.ixmelia.richface.shared.settings.constants;

import android.content.Context;
import android.util.ArrayMap;

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.PresetColor;

public class ColorConstants extends CommonConstants {
    public static final String KEY_BG_INTERACTIVE_COLOR = "BG_INTERACTIVE_COLOR";
    public static final String KEY_BG_AMBIENT_COLOR = "BG_AMBIENT_COLOR";
    public static final String KEY_TEXT_INTERACTIVE_COLOR = "TEXT_INTERACTIVE_COLOR";
    public static final String KEY_TEXT_AMBIENT_COLOR = "TEXT_AMBIENT_COLOR";
    /**
     * The two preset keys hold a PresetColor ordinal rather than a colour value, which is why
     * their defaults below use ordinal().
     */
    public static final String KEY_BG_PRESET_INTERACTIVE_COLOR = "BG_PRESET_INTERACTIVE_COLOR";
    public static final String KEY_BG_PRESET_AMBIENT_COLOR = "BG_PRESET_AMBIENT_COLOR";
    private static ColorConstants instance;
    private static final int DEFAULT_VALUE_BG_INTERACTIVE_COLOR = PresetColor.PRESET_COLOR_1.getBgColor();
    private static final int DEFAULT_VALUE_BG_AMBIENT_COLOR = PresetColor.PRESET_COLOR_1.getBgColor();
    private static final int DEFAULT_VALUE_BG_PRESET_INTERACTIVE_COLOR = PresetColor.PRESET_COLOR_1.ordinal();
    private static final int DEFAULT_VALUE_BG_PRESET_AMBIENT_COLOR = PresetColor.PRESET_COLOR_1.ordinal();
    private static final int DEFAULT_VALUE_TEXT_INTERACTIVE_COLOR = PresetColor.PRESET_COLOR_1.getTextColor();
    private static final int DEFAULT_VALUE_TEXT_AMBIENT_COLOR = PresetColor.PRESET_COLOR_1.getTextColor();

    /**
     * This constructor is protected, so other instances can exist. setConfigValue and the getters
     * still read defaults from the getInstance() singleton, not from this object's map.
     */
    protected ColorConstants(ArrayMap<String, Object> values) {
        super(values);
    }

    @Override
    protected void loadValues() {
        putKeyValue(KEY_BG_INTERACTIVE_COLOR, DEFAULT_VALUE_BG_INTERACTIVE_COLOR);
        putKeyValue(KEY_BG_AMBIENT_COLOR, DEFAULT_VALUE_BG_AMBIENT_COLOR);
        putKeyValue(KEY_TEXT_INTERACTIVE_COLOR, DEFAULT_VALUE_TEXT_INTERACTIVE_COLOR);
        putKeyValue(KEY_TEXT_AMBIENT_COLOR, DEFAULT_VALUE_TEXT_AMBIENT_COLOR);
        putKeyValue(KEY_BG_PRESET_INTERACTIVE_COLOR, DEFAULT_VALUE_BG_PRESET_INTERACTIVE_COLOR);
        putKeyValue(KEY_BG_PRESET_AMBIENT_COLOR, DEFAULT_VALUE_BG_PRESET_AMBIENT_COLOR);
    }

    @Override
    public void setConfigValue(Context context, String key) {
        ConfigData data = ConfigData.get();
        // Each case writes one ConfigData field. An unknown key matches default and changes
        // nothing, while a null key throws NullPointerException from the String switch.
        switch (key) {
            case KEY_BG_INTERACTIVE_COLOR:
                // The (int) cast unboxes the stored Integer, and it succeeds only because every
                // case label here has a default registered in loadValues.
                data.backgroundColor = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;
            case KEY_TEXT_INTERACTIVE_COLOR:
                data.textColor = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;
            case KEY_BG_AMBIENT_COLOR:
                data.backgroundAmbientColor = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;
            case KEY_TEXT_AMBIENT_COLOR:
                data.textColorAmbient = PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
                break;
            case KEY_BG_PRESET_INTERACTIVE_COLOR:
                // The stored id goes through getPresetColorById and only the result's ordinal is
                // kept, so ConfigData holds the ordinal of whatever preset that lookup returns.
                data.presetColor = PresetColor.getPresetColorById(
                        PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key))).ordinal();
                break;
            case KEY_BG_PRESET_AMBIENT_COLOR:
                data.presetAmbientColor = PresetColor.getPresetColorById(
                        PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key))).ordinal();
                break;
            default:
                break;
        }
    }

    /**
     * Built on the first call and reused afterwards; construction fills the defaults map through
     * loadValues.
     */
    public static ColorConstants getInstance() {
        if (instance == null) {
            instance = new ColorConstants(new ArrayMap<>());
        }
        return instance;
    }

    /**
     * key must be registered in loadValues. Otherwise getDefaultValue returns null and the (int)
     * unboxing throws NullPointerException.
     */
    public int getColorByKey(Context context, String key) {
        return PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key));
    }

    /**
     * This is the same read as getColorByKey, but the stored int is treated as a preset id and
     * mapped to its PresetColor. Only the two preset keys store such ids.
     */
    public PresetColor getColorBgHueSatByKey(Context context, String key) {
        return PresetColor.getPresetColorById(
                PreferencesUtil.getPrefs(context, key, (int) getInstance().getDefaultValue(key)));
    }
}

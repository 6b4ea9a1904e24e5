/*
 * Holds the watch face's preference key strings and their default values, and copies saved
 * preferences into the shared ConfigData object. A single lazily created instance registers each
 * default in loadValues. setConfigValue and the typed getters then read a preference through
 * PreferencesUtil and fall back to that registered default. A key's default must therefore be
 * registered with the type its reader casts to. setConfigValue writes one ConfigData.get() field
 * per handled key, while the getters turn the saved name string back into its enum.
 */
package com.ixmelia.richface.shared.settings.constants;

import android.content.Context;
import android.util.ArrayMap;

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.BgHoverTypes;
import com.ixmelia.richface.shared.settings.enums.HandTypes;
import com.ixmelia.richface.shared.settings.enums.ScreenTime;
import com.ixmelia.richface.shared.settings.enums.WatchDateFormat;

public class WatchConstants extends CommonConstants {
    /**
     * The keys from here through KEY_AMBIENT get no default in loadValues and no case in
     * setConfigValue.
     */
    public static final String VIEW_COLOR_TYPE = "VIEW_COLOR_TYPE";

    public static final String BG_COLOR_TYPE = "BG_COLOR_TYPE";

    public static final String TEXT_COLOR_TYPE = "TEXT_COLOR_TYPE";

    public static final String KEY_INTERACTIVE = "KEY_INTERACTIVE";

    public static final String KEY_AMBIENT = "KEY_AMBIENT";

    public static final String KEY_FULL_AMBIENT = "FULL_AMBIENT";

    public static final String KEY_COLOR_ON_TAP = "COLOR_ON_TAP";

    public static final String KEY_24_DIGITAL_CLOCK = "24_DIGITAL_CLOCK";

    /**
     * This key is registered with a default in loadValues but has no case in setConfigValue, so
     * calling that method with it leaves ConfigData unchanged.
     */
    public static final String KEY_HEART_RATE_START = "HEART_RATE_START";

    public static final String KEY_SECONDS_SMOOTH = "SECONDS_SMOOTH";

    public static final String KEY_LEADING_ZERO = "LEADING_ZERO";

    public static final String KEY_HANDS_TYPE = "HANDS_TYPE";

    public static final String KEY_USE_ANIMATION = "USE_ANIMATION";

    public static final String KEY_SHOW_TAP_INDICATOR = "SHOW_TAP_INDICATOR";

    public static final String KEY_SMALL_CARDS = "SMALL_CARDS";

    public static final String KEY_SHOW_HANDS = "KEY_SHOW_HANDS";

    public static final String KEY_TRANSLUCENT_CARD = "TRANSLUCENT_CARD";

    public static final String KEY_SCREEN_TIME = "SCREEN_TIME";

    /**
     * The string value, not the field name, is what is passed to PreferencesUtil and matched in
     * the switch, so this key reads the preference named BG_HOVER_NUMBER.
     */
    public static final String KEY_BG_HOVER_TYPE = "BG_HOVER_NUMBER";

    public static final String KEY_PHONE_BATTERY_LEVEL = "KEY_PHONE_BATTERY_LEVEL";

    public static final String KEY_DATE_FORMAT = "DATE_FORMAT";

    public static final String KEY_VIBRATE_HOUR = "VIBRATE_HOUR";

    /**
     * None of the names from here to the end of the key list is registered in loadValues or
     * handled in setConfigValue.
     */
    public static final String UPDATE_COMPONENTS = "UPDATE_COMPONENTS";

    public static final String FIND_MY_WEAR_CAPABILITY = "find_my_wear";

    public static final String FIND_MY_PHONE_CAPABILITY = "find_my_phone";

    public static final String INVALIDATE_ONLY_WEAR = "INVALIDATE_ONLY_WEAR";

    public static final String FIRST_USE = "FIRST_USE";

    public static final String KEY_RESET_WATER = "RESET_WATER";

    public static final String KEY_RESET_COFFEE = "RESET_COFFEE";

    //------------------- Default values -----------------------------

    public static final String DEFAULT_SCREEN_TIME = ScreenTime.DEFAULT.toString();

    public static final String DEFAULT_DATE_FORMAT = WatchDateFormat.TYPE_1.toString();

    public static final String DEFAULT_HANDS_TYPE = HandTypes.TYPE_1.toString();

    public static final boolean DEFAULT_LEADING_ZERO = true;

    public static final boolean DEFAULT_SHOW_HANDS = true;

    public static final boolean DEFAULT_VALUE_USE_ANIMATION = true;

    public static final boolean DEFAULT_VALUE_SHOW_TAP_INDICATOR = true;

    public static final boolean DEFAULT_VALUE_FULL_AMBIENT = false;

    public static final boolean DEFAULT_VALUE_COLOR_ON_TAP = true;

    public static final boolean DEFAULT_VALUE_HEART_RATE_START = false;

    public static final boolean DEFAULT_VALUE_SECONDS_SMOOTH = false;

    public static final boolean DEFAULT_VALUE_24_DIGITAL_CLOCK = false;

    public static final boolean DEFAULT_VALUE_SMALL_CARDS = false;

    public static final boolean DEFAULT_VALUE_TRANSLUCENT_CARD = false;

    public static final boolean DEFAULT_VALUE_VIBRATE_HOUR = true;

    /**
     * This default and the battery one are private, so other code reaches them only through the
     * registered defaults. The battery default is an int 0, which matches the (int) cast in
     * setConfigValue.
     */
    private static final String DEFAULT_VALUE_BG_HOVER_NUMBER = BgHoverTypes.BG_ARAB_NUMBER.toString();

    private static final int DEFAULT_KEY_PHONE_BATTERY_LEVEL = 0;

    /**
     * The cached single instance is created on the first getInstance call, and every reader in
     * this class takes its defaults from it.
     */
    private static WatchConstants instance;

    /**
     * The constructor is protected. The class's own code creates an instance only in getInstance,
     * which passes an empty ArrayMap on to CommonConstants.
     */
    protected WatchConstants(ArrayMap<String, Object> collection) {
        super(collection);
    }

    @Override
    protected void loadValues() {
        putKeyValue(KEY_FULL_AMBIENT, DEFAULT_VALUE_FULL_AMBIENT);
        putKeyValue(KEY_COLOR_ON_TAP, DEFAULT_VALUE_COLOR_ON_TAP);
        putKeyValue(KEY_24_DIGITAL_CLOCK, DEFAULT_VALUE_24_DIGITAL_CLOCK);
        putKeyValue(KEY_SECONDS_SMOOTH, DEFAULT_VALUE_SECONDS_SMOOTH);
        putKeyValue(KEY_LEADING_ZERO, DEFAULT_LEADING_ZERO);
        putKeyValue(KEY_USE_ANIMATION, DEFAULT_VALUE_USE_ANIMATION);
        putKeyValue(KEY_SHOW_TAP_INDICATOR, DEFAULT_VALUE_SHOW_TAP_INDICATOR);
        putKeyValue(KEY_TRANSLUCENT_CARD, DEFAULT_VALUE_TRANSLUCENT_CARD);
        putKeyValue(KEY_SMALL_CARDS, DEFAULT_VALUE_SMALL_CARDS);
        putKeyValue(KEY_SCREEN_TIME, DEFAULT_SCREEN_TIME);
        putKeyValue(KEY_BG_HOVER_TYPE, DEFAULT_VALUE_BG_HOVER_NUMBER);
        putKeyValue(KEY_PHONE_BATTERY_LEVEL, DEFAULT_KEY_PHONE_BATTERY_LEVEL);
        putKeyValue(KEY_SHOW_HANDS, DEFAULT_SHOW_HANDS);
        putKeyValue("BUY_PREMIUM", false);
        putKeyValue(KEY_VIBRATE_HOUR, DEFAULT_VALUE_VIBRATE_HOUR);
        putKeyValue(KEY_DATE_FORMAT, DEFAULT_DATE_FORMAT);
        putKeyValue(KEY_HEART_RATE_START, DEFAULT_VALUE_HEART_RATE_START);
        putKeyValue(KEY_HANDS_TYPE, DEFAULT_HANDS_TYPE);
    }

    @Override
    public void setConfigValue(Context context, String key) {
        ConfigData configData = ConfigData.get();
        switch (key) {
            case KEY_24_DIGITAL_CLOCK:
                configData.use24hFormat = PreferencesUtil.getPrefs(context, key, (boolean) getInstance()
                        .getDefaultValue(key));
                break;
            case KEY_FULL_AMBIENT:
                configData.fullAmbient = PreferencesUtil.getPrefs(context, key, (boolean) getInstance()
                        .getDefaultValue(key));
                break;
            case KEY_COLOR_ON_TAP:
                configData.colorOnTap = PreferencesUtil.getPrefs(context, key, (boolean) getInstance()
                        .getDefaultValue(key));
                break;
            case KEY_SECONDS_SMOOTH:
                configData.smoothSeconds = PreferencesUtil.getPrefs(context, key, (boolean) getInstance()
                        .getDefaultValue(key));
                break;
            case KEY_LEADING_ZERO:
                configData.leadingZero = PreferencesUtil.getPrefs(context, key, (boolean) getInstance()
                        .getDefaultValue(key));
                break;
            case KEY_USE_ANIMATION:
                configData.useAnimation = PreferencesUtil.getPrefs(context, key, (boolean) getInstance()
                        .getDefaultValue(key));
                break;
            case KEY_SHOW_TAP_INDICATOR:
                configData.showTapIndicator = PreferencesUtil.getPrefs(context, key, (boolean) getInstance()
                        .getDefaultValue(key));
                break;
            case KEY_TRANSLUCENT_CARD:
                configData.translucentCard = PreferencesUtil.getPrefs(context, key, (boolean) getInstance()
                        .getDefaultValue(key));
                break;
            case KEY_SMALL_CARDS:
                configData.smallCard = PreferencesUtil.getPrefs(context, key, (boolean) getInstance()
                        .getDefaultValue(key));
                break;
            case KEY_SHOW_HANDS:
                configData.showHands = PreferencesUtil.getPrefs(context, key, (boolean) getInstance()
                        .getDefaultValue(key));
                break;
            case "BUY_PREMIUM":
                configData.usePremium = PreferencesUtil.getPrefs(context, key, (boolean) getInstance()
                        .getDefaultValue(key));
                break;
            case KEY_SCREEN_TIME:
                // Unlike the other string settings, screen time is stored in ConfigData as the
                // resolved enum's getTime() value rather than as the raw name.
                ScreenTime screenTime = ScreenTime.getScreenTimeByName(PreferencesUtil.getPrefs(context, key,
                        (String) getInstance().getDefaultValue(key)));
                configData.screenTime = screenTime.getTime();
                break;
            case KEY_BG_HOVER_TYPE:
                configData.bgHoverEnumName = PreferencesUtil.getPrefs(context, key,
                        (String) getInstance().getDefaultValue(key));
                break;
            case KEY_PHONE_BATTERY_LEVEL:
                configData.phoneBatteryLevel = PreferencesUtil.getPrefs(context, key, (int) getInstance()
                        .getDefaultValue(key));
                break;
            case KEY_VIBRATE_HOUR:
                configData.hourVibrate = PreferencesUtil.getPrefs(context, key, (boolean) getInstance()
                        .getDefaultValue(key));
                break;
            case KEY_DATE_FORMAT:
                configData.dateFormat = PreferencesUtil.getPrefs(context, key, (String) getInstance()
                        .getDefaultValue(key));
                break;
            case KEY_HANDS_TYPE:
                configData.handsType = PreferencesUtil.getPrefs(context, key, (String) getInstance()
                        .getDefaultValue(key));
                break;
        }
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static WatchConstants getInstance() {
        if (instance == null) {
            instance = new WatchConstants(new ArrayMap<>());
        }
        return instance;
    }

    /**
     * Resolves the saved screen-time name, or DEFAULT_SCREEN_TIME when none is saved, through
     * ScreenTime.getScreenTimeByName. setConfigValue does the same lookup but keeps only
     * getTime().
     */
    public ScreenTime getScreenTime(Context context) {
        return ScreenTime.getScreenTimeByName(PreferencesUtil.getPrefs(context, KEY_SCREEN_TIME,
                (String) getInstance().getDefaultValue(KEY_SCREEN_TIME)));
    }

    public WatchDateFormat getDateFormat(Context context) {
        return WatchDateFormat.getFormatByName(PreferencesUtil.getPrefs(context, KEY_DATE_FORMAT,
                (String) getInstance().getDefaultValue(KEY_DATE_FORMAT)));
    }

    /**
     * Takes the preference key from the caller instead of fixing it to KEY_BG_HOVER_TYPE, so the
     * fallback is whatever default was registered for the given key. With KEY_BG_HOVER_TYPE that
     * fallback is the BG_ARAB_NUMBER name.
     */
    public BgHoverTypes getHoverType(Context context, String key) {
        return BgHoverTypes.getNumbersByName(PreferencesUtil.getPrefs(context, key,
                (String) getInstance().getDefaultValue(key)));
    }

    public HandTypes getHandTypes(Context context) {
        return HandTypes.getTypeByName(PreferencesUtil.getPrefs(context, KEY_HANDS_TYPE,
                (String) getInstance().getDefaultValue(KEY_HANDS_TYPE)));
    }
}

/*
 * Defines the weather preference keys and defaults, and reads saved weather settings either into
 * ConfigData or back out as enums. A lazily created singleton registers the defaults in
 * loadValues, and each reader passes the registered default to PreferencesUtil so that an unset
 * preference falls back to it. setConfigValue copies the raw stored names into ConfigData. The
 * getters instead map those names to WeatherProviders, WeatherLocation, WeatherUnit and
 * WeatherUpdateTime values.
 */
package com.ixmelia.richface.shared.settings.constants;

import android.content.Context;
import android.util.ArrayMap;

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.WeatherLocation;
import com.ixmelia.richface.shared.settings.enums.WeatherProviders;
import com.ixmelia.richface.shared.settings.enums.WeatherUnit;
import com.ixmelia.richface.shared.settings.enums.WeatherUpdateTime;

public class WeatherConstants extends CommonConstants {
    public static final String KEY_WEATHER_PROVIDER = "WEATHER_PROVIDER";

    public static final String KEY_WEATHER_UPDATE_TIME = "WEATHER_UPDATE_TIME";

    public static final String KEY_WEATHER_LOCATION = "WEATHER_LOCATION";

    public static final String KEY_WEATHER_UNIT = "WEATHER_UNIT";

    /**
     * This key is registered with the default -1L, but no case in setConfigValue and no getter in
     * this class reads it.
     */
    public static final String KEY_LAST_WEATHER_UPDATE_TIME = "LAST_WEATHER_UPDATE_TIME";

    /**
     * This key, like KEY_SELECTED_CITY, KEY_LONGITUDE and KEY_LATITUDE, gets no default in
     * loadValues and no case in setConfigValue.
     */
    public static final String KEY_WEATHER_DATA = "WEATHER_DATA";

    public static final String KEY_SELECTED_CITY = "SELECTED_CITY";

    public static final String KEY_LONGITUDE = "LONGITUDE";

    public static final String KEY_LATITUDE = "LATITUDE";

    public static final String DEFAULT_WEATHER_LOCATION = WeatherLocation.AUTOMATIC.toString();

    public static final String DEFAULT_WEATHER_PROVIDER = WeatherProviders.OPEN_WEATHER_MAP.toString();

    public static final String DEFAULT_VALUE_WEATHER_UPDATE_TIME = WeatherUpdateTime.HOUR_1.toString();

    public static final String DEFAULT_VALUE_WEATHER_UNIT = WeatherUnit.FAHRENHEIT.toString();


    private static WeatherConstants instance;

    protected WeatherConstants(ArrayMap<String, Object> collection) {
        super(collection);
    }

    @Override
    protected void loadValues() {
        putKeyValue(KEY_WEATHER_PROVIDER, DEFAULT_WEATHER_PROVIDER);
        putKeyValue(KEY_WEATHER_UPDATE_TIME, DEFAULT_VALUE_WEATHER_UPDATE_TIME);
        putKeyValue(KEY_WEATHER_UNIT, DEFAULT_VALUE_WEATHER_UNIT);
        putKeyValue(KEY_WEATHER_LOCATION, DEFAULT_WEATHER_LOCATION);
        putKeyValue(KEY_LAST_WEATHER_UPDATE_TIME, -1L);
    }

    @Override
    public void setConfigValue(Context context, String key) {
        ConfigData configData = ConfigData.get();
        switch (key) {
            case KEY_WEATHER_PROVIDER:
                configData.weatherProvider = PreferencesUtil.getPrefs(context, key,
                        (String) getInstance().getDefaultValue(key));
                break;
            case KEY_WEATHER_UPDATE_TIME:
                configData.weatherUpdateTime = PreferencesUtil.getPrefs(context, key,
                        (String) getInstance().getDefaultValue(key));
                break;
            case KEY_WEATHER_LOCATION:
                configData.weatherLocationType = PreferencesUtil.getPrefs(context, key,
                        (String) getInstance().getDefaultValue(key));
                break;
            case KEY_WEATHER_UNIT:
                configData.weatherUnit = PreferencesUtil.getPrefs(context, key,
                        (String) getInstance().getDefaultValue(key));
                break;
        }
    }

    /**
     * Creates the instance with an empty ArrayMap on the first call and returns that same object
     * afterwards.
     */
    public static WeatherConstants getInstance() {
        if (instance == null) {
            instance = new WeatherConstants(new ArrayMap<>());
        }
        return instance;
    }

    public WeatherProviders getProvider(Context context) {
        return WeatherProviders.getProviderByName(PreferencesUtil.getPrefs(context, KEY_WEATHER_PROVIDER,
                (String) getInstance().getDefaultValue(KEY_WEATHER_PROVIDER)));
    }

    /**
     * This getter is static, unlike its sibling getters, so callers need no instance. Every one of
     * these getters reads its default from getInstance() either way.
     */
    public static WeatherLocation getLocationType(Context context) {
        return WeatherLocation.getLocationByName(PreferencesUtil.getPrefs(context, KEY_WEATHER_LOCATION,
                (String) getInstance().getDefaultValue(KEY_WEATHER_LOCATION)));
    }

    public WeatherUnit getUnit(Context context) {
        return WeatherUnit.getUnitByName(PreferencesUtil.getPrefs(context, KEY_WEATHER_UNIT,
                (String) getInstance().getDefaultValue(KEY_WEATHER_UNIT)));
    }

    public WeatherUpdateTime getUpdateTime(Context context) {
        return WeatherUpdateTime.getTimeByName(PreferencesUtil.getPrefs(context, KEY_WEATHER_UPDATE_TIME,
                (String) getInstance().getDefaultValue(KEY_WEATHER_UPDATE_TIME)));
    }
}

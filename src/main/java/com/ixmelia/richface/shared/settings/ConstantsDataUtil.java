package com.ixmelia.richface.shared.settings;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.wearable.DataMap;
import com.ixmelia.richface.shared.fit.ActivitiesData;
import com.ixmelia.richface.shared.fit.DailyFitnessDataSummary;
import com.ixmelia.richface.shared.fit.FitnessDataSummary;
import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.preference.TypeUtil;
import com.ixmelia.richface.shared.settings.constants.ColorConstants;
import com.ixmelia.richface.shared.settings.constants.CommonConstants;
import com.ixmelia.richface.shared.settings.constants.ComplicationConstants;
import com.ixmelia.richface.shared.settings.constants.GoogleFitConstants;
import com.ixmelia.richface.shared.settings.constants.WatchConstants;
import com.ixmelia.richface.shared.settings.constants.WeatherConstants;
import com.ixmelia.richface.shared.util.GsonUtil;
import com.ixmelia.richface.shared.util.Sender;
import com.ixmelia.richface.shared.weather.model.CurrentWeatherData;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Moves settings between the preferences, ConfigData and the data layer, always through the
 * constants classes that own the keys.
 */
public class ConstantsDataUtil {

    /**
     * Registered keys that record a state rather than an option: a reset leaves them as they are.
     */
    private static final List<String> STATE_KEYS = Arrays.asList(CommonConstants.KEY_BUY_PREMIUM,
            WatchConstants.KEY_PHONE_BATTERY_LEVEL, WatchConstants.KEY_HEART_RATE_START,
            GoogleFitConstants.KEY_GOOGLE_FIT_LOGIN_ON_PHONE, WeatherConstants.KEY_LAST_WEATHER_UPDATE_TIME);

    private ConstantsDataUtil() {
    }

    /**
     * A new array on each call, in a fixed order; a constants class added here joins loading,
     * reset and sending alike.
     */
    private static CommonConstants[] getAllConstants() {
        return new CommonConstants[]{ColorConstants.getInstance(), ComplicationConstants.getInstance(),
                WatchConstants.getInstance(), WeatherConstants.getInstance(), GoogleFitConstants.getInstance()};
    }

    /**
     * Hands one key to every constants class; only the class that owns it writes ConfigData.
     */
    public static void setConfigValue(Context context, String key) {
        for (CommonConstants constants : getAllConstants()) {
            constants.setConfigValue(context, key);
        }
    }

    /**
     * Fills ConfigData with every stored setting, or its default where nothing is stored.
     */
    public static void loadConfigData(Context context) {
        for (CommonConstants constants : getAllConstants()) {
            // Only keys that have a default are loaded; a stored key missing from every default
            // map never reaches ConfigData here.
            for (String key : constants.getDefaultValueMap().keySet()) {
                constants.setConfigValue(context, key);
            }
        }
    }

    /**
     * A settings message: the same as a settings data item.
     */
    public static void setConstantsValueFromDataMap(Context context, DataMap map) {
        saveAllDataToPreference(context, map);
    }

    /**
     * Stores every received setting and applies it to ConfigData.
     */
    public static void saveAllDataToPreference(Context context, DataMap map) {
        // Each key is saved before it is applied, since setConfigValue is given only the context
        // and the key, not the value.
        for (String key : map.keySet()) {
            // map.get keeps the value's own type, so a boolean is passed on as a boolean.
            PreferencesUtil.savePrefs(context, key, map.get(key));
            setConfigValue(context, key);
        }
    }

    /**
     * The phone's weather, as the JSON of a CurrentWeatherData; what does not parse is dropped.
     */
    public static void setWeatherData(DataMap map) {
        // ConfigData keeps its previous weather unless a CurrentWeatherData comes back.
        CurrentWeatherData weatherData = (CurrentWeatherData) GsonUtil.getObject(
                map.getString(WeatherConstants.KEY_WEATHER_DATA), CurrentWeatherData.class);
        if (weatherData != null) {
            ConfigData.get().currentWeatherData = weatherData;
        }
    }

    /**
     * The phone's Google Fit history, as the JSON of a FitnessDataSummary whose last day is today;
     * today's totals are taken from that day.
     */
    public static void setFitData(DataMap map) {
        FitnessDataSummary summary = (FitnessDataSummary) GsonUtil.getObject(
                map.getString(GoogleFitConstants.KEY_GOOGLE_FIT_DATA), FitnessDataSummary.class);
        // An absent or empty list leaves the previous Fit data untouched and keeps days.get(size -
        // 1) from failing.
        if (summary == null || summary.getDataSummaries() == null || summary.getDataSummaries().isEmpty()) {
            return;
        }
        ConfigData data = ConfigData.get();
        data.fitnessDataSummary = summary;
        List<DailyFitnessDataSummary> days = summary.getDataSummaries();
        // Days run oldest to newest, so with 7 days today is index 6.
        DailyFitnessDataSummary today = days.get(days.size() - 1);
        // A day without steps, calories or distance gets 0 rather than keeping the previous value.
        data.currentSteps = today.getSteps() == null ? 0 : today.getSteps().getStepsCount();
        data.currentCalories = today.getCalories() == null ? 0 : today.getCalories().getCalories();
        data.currentDistance = today.getDistance() == null ? 0 : today.getDistance().getDistance();
        // The durations are summed below, so they start from zero; otherwise every message would
        // add onto the last one.
        data.currentDuration = 0;
        data.currentWalkingDuration = 0;
        data.currentRunningDuration = 0;
        data.currentBikingDuration = 0;
        for (ActivitiesData activity : today.getActivities()) {
            // The cast drops the fraction, so 90.7 counts as 90.
            long duration = (long) activity.getValue();
            data.currentDuration += duration;
            // Every activity adds to the total; only these three type strings, matched
            // case-sensitively, also get their own sum.
            switch (activity.getType()) {
                case "walking":
                    data.currentWalkingDuration += duration;
                    break;
                case "running":
                    data.currentRunningDuration += duration;
                    break;
                case "biking":
                    data.currentBikingDuration += duration;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stores every option's default; the purchase and the other states stay as they are.
     */
    public static void restoreDataOnPhone(Context context) {
        // This writes preferences only; ConfigData and the watch are not touched here.
        for (CommonConstants constants : getAllConstants()) {
            for (Map.Entry<String, Object> entry : constants.getDefaultValueMap().entrySet()) {
                // Skipping the state keys keeps the purchase, battery level, heart-rate start, Fit
                // login and last weather time through a reset.
                if (!STATE_KEYS.contains(entry.getKey())) {
                    PreferencesUtil.savePrefs(context, entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * Sends every setting, as stored or else its default, to the watch in one data item.
     */
    public static void sendAllPreferencesDataToWatch(Context context) {
        // Stored values under keys that no constants class lists are not sent.
        Map<String, ?> stored = PreferenceManager.getDefaultSharedPreferences(context).getAll();
        DataMap map = new DataMap();
        for (CommonConstants constants : getAllConstants()) {
            for (Map.Entry<String, Object> entry : constants.getDefaultValueMap().entrySet()) {
                // A stored value wins; only a key never stored falls back to its default.
                Object value = stored.containsKey(entry.getKey()) ? stored.get(entry.getKey()) : entry.getValue();
                // A null default removes the key from the map instead of putting it.
                TypeUtil.saveObject(map, entry.getKey(), value);
            }
        }
        Sender.sendDataMap(context, map);
    }
}

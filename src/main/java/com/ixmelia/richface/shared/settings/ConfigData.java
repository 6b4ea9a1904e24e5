/*
 * Holds the watch face's settings and run-time readings in public fields that other code reads and
 * writes directly, in one lazily created shared instance. Fields are grouped by the constants
 * class whose setConfigValue fills them. The run-time group (view, lock, stopwatch, counts, heart
 * rate) and the complication data change while the face runs. Complication data is kept per
 * complication id, and the face reads it back when a complication is tapped.
 */
package com.ixmelia.richface.shared.settings;

import android.support.wearable.complications.ComplicationData;
import android.util.SparseArray;

import com.ixmelia.richface.shared.fit.FitnessDataSummary;
import com.ixmelia.richface.shared.settings.enums.WatchOption;
import com.ixmelia.richface.shared.weather.model.CurrentWeatherData;

import java.util.ArrayList;

/**
 * The watch face's state in memory: its copy of the settings, which each constants class's
 * setConfigValue writes, and what the watch learns at run time (weather, Fit, sensors, taps).
 */
public class ConfigData {
    private static ConfigData instance;

    // ColorConstants
    public int backgroundColor;
    public int backgroundAmbientColor;
    public int textColor;
    public int textColorAmbient;
    public int presetColor;
    public int presetAmbientColor;
    public int colorPreset;

    // ComplicationConstants
    public String topComplication;
    public String rightComplication;
    public String bottomComplication;
    public String leftComplication;

    // WatchConstants
    public boolean use24hFormat;
    public boolean fullAmbient;
    public boolean colorOnTap;
    public boolean smoothSeconds;
    public boolean leadingZero;
    public boolean useAnimation;
    public boolean showTapIndicator;
    public boolean translucentCard;
    public boolean smallCard;
    public boolean showHands;
    public boolean usePremium;
    public boolean hourVibrate;
    public long screenTime;
    public String bgHoverEnumName;
    public String dateFormat;
    public String handsType;
    /**
     * Boxed and set to 0 so that a reader gets a number before the first reading. The watch face's
     * battery receiver stores the watch level as a percentage.
     */
    public Integer phoneBatteryLevel = 0;
    public Integer watchBatteryLevel = 0;

    // WeatherConstants
    public String weatherProvider;
    public String weatherUpdateTime;
    public String weatherLocationType;
    public String weatherUnit;
    /**
     * A placeholder of zeros, nulls and empty hourly and daily lists gives the face a non-null
     * value until UpdateWeatherService replaces it on the watch.
     */
    public CurrentWeatherData currentWeatherData = new CurrentWeatherData(0, 0, 0, 0, 0, 0, null, 0, null,
            new ArrayList<>(), new ArrayList<>());

    // GoogleFitConstants and the Fit data
    public String googleFitUpdateTime;
    public String distanceUnit;
    public int goalSteps;
    public int goalWalking;
    public int goalRunning;
    public int goalBiking;
    public int goalDistance;
    public int goalCalories;
    public boolean loggedFromPhone;
    public int currentSteps;
    public float currentCalories;
    public float currentDistance;
    public long currentDuration;
    public long currentWalkingDuration;
    public long currentRunningDuration;
    public long currentBikingDuration;
    public FitnessDataSummary fitnessDataSummary;

    // The face at run time
    public WatchOption viewOption = WatchOption.CLOCK;
    public boolean locked;
    public boolean isStopWatchRunning;
    public int currentWater;
    public int currentCoffee;
    public int builtInSteps;
    public int previousSteps;
    public int heartRate;
    public boolean readingHeartRate;

    /**
     * Keyed by complication id. An id with no data yet reads back as null.
     */
    private final SparseArray<ComplicationData> complicationData = new SparseArray<>();

    private ConfigData() {
    }

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static ConfigData get() {
        if (instance == null) {
            instance = new ConfigData();
        }
        return instance;
    }

    public boolean isPremium() {
        return usePremium;
    }

    public ComplicationData getComplicationData(int complicationId) {
        return complicationData.get(complicationId);
    }

    public void setComplicationData(int complicationId, ComplicationData data) {
        complicationData.put(complicationId, data);
    }
}

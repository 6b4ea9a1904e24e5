/*
 * Process-wide singleton that limits how often weather, Google Fit and phone battery requests are
 * started. Each shouldTrigger method compares the current time with that category's last request
 * time and, when it returns true, stamps the time. Callers report a received result through the
 * matching setLast…Now method. Weather also has a retry mode: once a scheduled request fires,
 * delayCountRequests becomes 1, and later checks fire every 20 minutes until the result is
 * reported or the retries run out.
 */
package com.ixmelia.richface.shared.util;

import android.util.Log;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.GoogleFitUpdateTime;
import com.ixmelia.richface.shared.settings.enums.WeatherUpdateTime;

import java.util.concurrent.TimeUnit;

public final class JobTrigger {

    private static final String TAG = "JobTrigger";

    /**
     * Counter limit for weather retries. The count reaches 4 on the third retry trigger, which is
     * above this limit and resets the schedule.
     */
    private static final int MAX_DELAY_COUNT_REQUESTS = 3;

    private static JobTrigger instance = new JobTrigger();

    private static final long UPDATE_WEATHER_DELAY = TimeUnit.MINUTES.toMillis(20);
    private static final long UPDATE_BATTERY_DELAY = TimeUnit.MINUTES.toMillis(5);

    /**
     * 0 means the normal configured interval applies, and above 0 means weather requests have
     * fired with no result reported yet.
     */
    private int delayCountRequests = 0;

    /**
     * Epoch milliseconds of the last trigger. They start at 0, so the first check in each category
     * fires at once.
     */
    private long lastWeatherRequestTime;
    private long lastGoogleFitRequestTime;
    private long lastBatteryRequestTime;

    /**
     * Cached parse of the configured interval names, looked up again only when the config string
     * changes.
     */
    private WeatherUpdateTime lastWeatherUpdateTime;
    private GoogleFitUpdateTime lastGoogleFitUpdate;

    private JobTrigger() {
    }

    /**
     * Resets the weather and Google Fit stamps and the retry counter, so both fire on their next
     * check. The battery stamp is kept.
     */
    public void init() {
        lastWeatherRequestTime = 0;
        lastGoogleFitRequestTime = 0;
        delayCountRequests = 0;
    }

    /**
     * Trace with a 1-hour setting: after an hour the normal branch fires and the count becomes 1.
     * With no result, fires follow at 20-minute gaps with the count going 2, 3, then 4. The count
     * 4 is above 3, so setLastWeatherUpdateTimeNow resets it to 0 and the hourly interval applies
     * again.
     */
    public boolean shouldTriggerWeatherRequest() {
        boolean isTrigger = false;

        if(lastWeatherUpdateTime == null || !lastWeatherUpdateTime.name().equals(ConfigData.get().weatherUpdateTime)) {
            lastWeatherUpdateTime = WeatherUpdateTime.getTimeByName(ConfigData.get().weatherUpdateTime);
        }

        //delay to next request
        if(delayCountRequests > 0) {
            if(System.currentTimeMillis() - lastWeatherRequestTime > UPDATE_WEATHER_DELAY) {
                isTrigger = true;
            }

            if(isTrigger) {
                lastWeatherRequestTime = System.currentTimeMillis();
                delayCountRequests++;

                if(delayCountRequests > MAX_DELAY_COUNT_REQUESTS) {
                    setLastWeatherUpdateTimeNow();
                }

                Log.d(TAG, "next REQUEST for trigger for weather data: " + UPDATE_WEATHER_DELAY + ",  request count is: " + delayCountRequests);
            }

        } else {
            // Converts the interval in seconds to milliseconds, for example HOUR_4 gives
            // 14,400,000.
            if(System.currentTimeMillis() - lastWeatherRequestTime > TimeUnit.SECONDS.toMillis(lastWeatherUpdateTime.getTime())){
                isTrigger = true;
            }

            if(isTrigger) {
                delayCountRequests++;
                lastWeatherRequestTime = System.currentTimeMillis();
                Log.d(TAG, "next trigger for weather data: " + ConfigData.get().weatherUpdateTime);
            }
        }

        return isTrigger;
    }

    public boolean shouldTriggerGoogleFitRequest() {
        boolean isTrigger = false;

        if(lastGoogleFitUpdate == null || !lastGoogleFitUpdate.name().equals(ConfigData.get().googleFitUpdateTime)) {
            lastGoogleFitUpdate = GoogleFitUpdateTime.getTimeByName(ConfigData.get().googleFitUpdateTime);
        }

        // The interval from GoogleFitUpdateTime is treated as seconds, the same as the weather
        // interval.
        if(System.currentTimeMillis() - lastGoogleFitRequestTime > TimeUnit.SECONDS.toMillis(lastGoogleFitUpdate.getTime())) {
            isTrigger = true;
        }

        if(isTrigger) {
            lastGoogleFitRequestTime = System.currentTimeMillis();
            Log.d(TAG, "next trigger for google fit: " + ConfigData.get().googleFitUpdateTime);
        }

        return isTrigger;
    }

    public boolean shouldTriggerBatteryRequest() {
        boolean isTrigger = false;

        // Fixed 5-minute gap, which is 300,000 ms.
        if(System.currentTimeMillis() - lastBatteryRequestTime > UPDATE_BATTERY_DELAY) {
            isTrigger = true;
        }

        if(isTrigger) {
            lastBatteryRequestTime = System.currentTimeMillis();
            Log.d(TAG, "next trigger for battery level: " + TimeUnit.MILLISECONDS.toMinutes(UPDATE_BATTERY_DELAY));
        }

        return isTrigger;
    }

    public void setLastGoogleFitUpdateTimeNow() {
        lastGoogleFitRequestTime = System.currentTimeMillis();
    }

    /**
     * Also ends weather retry mode by zeroing the counter, so the next trigger waits a full
     * configured interval.
     */
    public void setLastWeatherUpdateTimeNow() {
        Log.d(TAG, "setLastWeatherUpdateTimeNow:");
        lastWeatherRequestTime = System.currentTimeMillis();
        delayCountRequests = 0;
    }

    public void setLastBatteryUpdateTimeNow() {
        lastBatteryRequestTime = System.currentTimeMillis();
    }

    /**
     * Builds a fresh instance after onDestroy, so all stamps and the counter start from zero
     * again.
     */
    public static JobTrigger get() {
        if (instance == null) {
            instance = new JobTrigger();
        }

        return instance;
    }

    /**
     * Only drops the static reference. Callers still holding the old instance keep using its
     * state.
     */
    public void onDestroy() {
        instance = null;
    }
}

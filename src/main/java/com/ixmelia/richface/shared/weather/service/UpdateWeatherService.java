/*
 * A WorkManager worker that fetches the weather once per request, for the custom location in
 * settings or the freshest last-known device location. The result is saved as JSON together with
 * its update time in every case. The input flag decides the rest. From the phone, the data is sent
 * to the watch and an OnWeatherChangeEvent is posted. Otherwise it replaces ConfigData's weather
 * and JobTrigger's last update time is set. A null result or any exception ends the work as a
 * failure.
 */
package com.ixmelia.richface.shared.weather.service;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.annotation.NonNull;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.ixmelia.richface.shared.event.OnWeatherChangeEvent;
import com.ixmelia.richface.shared.permission.PermissionUtil;
import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.constants.CommonConstants;
import com.ixmelia.richface.shared.settings.constants.WeatherConstants;
import com.ixmelia.richface.shared.settings.enums.WeatherLocation;
import com.ixmelia.richface.shared.util.JobTrigger;
import com.ixmelia.richface.shared.util.Sender;
import com.ixmelia.richface.shared.weather.WeatherUtil;
import com.ixmelia.richface.shared.weather.model.CurrentWeatherData;

import org.greenrobot.eventbus.EventBus;

/**
 * Fetches the weather for the chosen place, or for the device's last known location. On the phone
 * it is saved, sent to the watch and announced; on the watch it goes straight to the face.
 */
public class UpdateWeatherService extends Worker {
    private static final String TAG = "UpdateWeatherService";
    private static final String KEY_FROM_PHONE = "fromPhone";

    public UpdateWeatherService(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Unique work under the update action means a new request replaces one that is pending or
     * running, so at most one fetch is queued.
     */
    public static void startOneTime(boolean fromPhone) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpdateWeatherService.class)
                .addTag(CommonConstants.ACTION_UPDATE_WEATHER)
                .setInputData(new Data.Builder().putBoolean(KEY_FROM_PHONE, fromPhone).build())
                .build();
        WorkManager.getInstance().enqueueUniqueWork(CommonConstants.ACTION_UPDATE_WEATHER, ExistingWorkPolicy.REPLACE, request);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        try {
            CurrentWeatherData weather = WeatherUtil.getWeather(context, getLocation(context));
            if (weather == null) {
                return Result.failure();
            }
            String json = WeatherUtil.getConvertedCurrentWeatherDataAsJson(weather);
            PreferencesUtil.savePrefs(context, WeatherConstants.KEY_WEATHER_DATA, json);
            PreferencesUtil.savePrefs(context, WeatherConstants.KEY_LAST_WEATHER_UPDATE_TIME, System.currentTimeMillis());
            // A request that lacks the flag counts as coming from the phone.
            if (getInputData().getBoolean(KEY_FROM_PHONE, true)) {
                Sender.sendWeatherDataToWear(context, json);
                EventBus.getDefault().post(new OnWeatherChangeEvent());
            } else {
                // On the watch, the face reads ConfigData directly, so nothing is sent or posted.
                ConfigData.get().currentWeatherData = weather;
                JobTrigger.get().setLastWeatherUpdateTimeNow();
            }
            return Result.success();
        } catch (Exception e) {
            Log.e(TAG, "doWork: the weather could not be fetched", e);
            return Result.failure();
        }
    }

    /**
     * Returns the custom location if that is the chosen type. Without fine location permission it
     * returns null. Otherwise it returns the newest last-known fix among the enabled providers,
     * which is null when none has a fix.
     */
    private static Location getLocation(Context context) {
        if (WeatherLocation.CUSTOM.equals(WeatherConstants.getLocationType(context))) {
            Location location = new Location("settings");
            // An unset latitude or longitude reads as 0.
            location.setLatitude(PreferencesUtil.getPrefs(context, WeatherConstants.KEY_LATITUDE, 0f));
            location.setLongitude(PreferencesUtil.getPrefs(context, WeatherConstants.KEY_LONGITUDE, 0f));
            return location;
        }
        if (!PermissionUtil.permissionEnabled(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            @SuppressWarnings("MissingPermission")
            Location location = manager.getLastKnownLocation(provider);
            // The newer fix wins by its time, so a fix at time 5000 replaces one at 3000.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}

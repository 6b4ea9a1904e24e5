/*
 * Handles traffic from the wearable on the phone side. Messages are routed by path to battery,
 * weather or fit updates, or to opening a phone screen. A capability change pushes a fresh battery
 * level. Settings data items are written to preferences, and the keys they held are then announced
 * on the default EventBus.
 */
package com.ixmelia.richface.shield.service;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.ixmelia.richface.shared.fit.service.GoogleFitUpdateService;
import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.weather.service.UpdateWeatherService;
import com.ixmelia.richface.shield.activity.GoogleFitActivity;
import com.ixmelia.richface.shield.activity.MainActivity;
import com.ixmelia.richface.shield.event.OnSettingsChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhoneConnectionListenerService extends WearableListenerService {

    private static final String TAG = "PhoneConnListService";

    @Override
    public void onCreate() {
        Log.d(TAG, " onCreate ");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, " onDestroy ");
        super.onDestroy();
    }

    @Override
    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        super.onCapabilityChanged(capabilityInfo);
        Log.d(TAG, "onCapabilityChanged() called with: capabilityInfo = [" + capabilityInfo + "]");
        // Pushes the current level at once rather than waiting for the next periodic run.
        BatteryStatusService.sendBatteryLevelNow(this);
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        Log.d(TAG, " onMessageReceived - received msg from wearable " + messageEvent.getPath());
        // Paths not listed here match no case and are ignored.
        switch (messageEvent.getPath()) {
            case "/shield_wear_start_watchface":
                startServices();
                break;
            case "/shield_wear_stop_watchface":
                stopServices();
                break;
            case "/shield_wear_phone_battery_data":
                // Sends one reading immediately, then schedules periodic work; because
                // startPeriodic uses REPLACE, repeated requests keep one schedule.
                BatteryStatusService.sendBatteryLevelNow(this);
                BatteryStatusService.startPeriodic(this);
                break;
            case "/shield_wear_request_weather":
                UpdateWeatherService.startOneTime(true);
                break;
            case "/shield_wear_request_google_fit":
                GoogleFitUpdateService.startServiceFromPhone();
                break;
            case "/shield_wear_open_settings_on_phone":
                Intent intent = new Intent(this, MainActivity.class);
                // Needed because an activity started from a service context has no existing task
                // to join.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case "/shield_wear_open_google_fit_on_phone":
                Intent googleFitIntent = new Intent(this, GoogleFitActivity.class);
                googleFitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(googleFitIntent);
                break;
        }
    }

    private void stopServices() {
        Log.d(TAG, "stopServices: ");
    }

    /**
     * Runs for the watch-face start message: schedules battery updates and requests one weather
     * update.
     */
    private void startServices() {
        Log.d(TAG, "startServices: ");
        startBatteryService();
        startWeatherService();
    }

    private void startWeatherService() {
        UpdateWeatherService.startOneTime(true);
    }

    private void startBatteryService() {
        BatteryStatusService.startPeriodic(this);
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        Log.d(TAG, "onDataChanged() called with: dataEvents = [" + dataEvents + "]");
        for (DataEvent event : dataEvents) {
            // Deleted items are skipped, because only changed items carry new settings.
            if (event.getType() != DataEvent.TYPE_CHANGED ) {
                continue;
            }
            final DataItem item = event.getDataItem();
            Log.d(TAG, "onDataChanged: path: " + item.getUri().getPath());
            // Only the settings path is handled; other data items reaching this listener are
            // ignored.
            if (!"/shield_wear_settings_data".equals(
                    item.getUri().getPath())) {
                continue;
            }
            final DataMap dataMap = DataMapItem.fromDataItem(item).getDataMap();
            // Collects every key in the item so subscribers can tell which settings this event
            // changed.
            List<String> keys = new ArrayList<>();
            for (String key : dataMap.keySet()) {
                Log.d(TAG, "onDataChanged: Key:" + key + ", Value: " + dataMap.get(key));
                // Each value is stored under the same key name that the watch used.
                PreferencesUtil.savePrefs(this, key, dataMap.get(key));
                keys.add(key);
            }
            // One event is posted per settings item, after all of its keys have been passed to
            // savePrefs.
            EventBus.getDefault().post(new OnSettingsChangeEvent(keys));
        }
    }
}

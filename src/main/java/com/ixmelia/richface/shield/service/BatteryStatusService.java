/*
 * Reads the phone's battery level and sends it, with the current time, to the wearable as a data
 * map. WorkManager runs doWork on the schedule that startPeriodic sets up. Callers that need an
 * update at once call sendBatteryLevelNow directly instead.
 */
package com.ixmelia.richface.shield.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.util.Log;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.wearable.DataMap;
import com.ixmelia.richface.shared.util.Sender;

import java.util.concurrent.TimeUnit;

/**
 * Check the battery level.
 * Send battery info to the wearable.
 *
 */
public class BatteryStatusService extends Worker {
    private static final String TAG = "BatteryStatusService";
    private static final boolean DEBUG = false;
    private static final int ID_SERVICE = 101;
    private static int lastLevel = -1;
    private final Context context;

    public BatteryStatusService(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
        this.context = appContext;
    }

    @Override
    @NonNull
    public Result doWork() {
        Log.d(TAG, "onStartCommand: ");
        // Always reports success, even when no battery intent was available, so WorkManager never
        // retries a run.
        sendBatteryLevelNow(context);
        return Result.success();
    }

    public static void sendBatteryLevelNow(final Context context) {
        // Registering a null receiver returns the last sticky battery-changed intent without
        // leaving a listener behind; the result is null if none exists yet.
        Intent batteryChanged = context
                .registerReceiver(
                        null,
                        new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryChanged != null) {
            // A missing level extra gives -1, and that value is still sent.
            int level = batteryChanged.getIntExtra("level", -1);
            sendBatteryLevel(context, level);
        }
    }

    private static void sendBatteryLevel(final Context context, int level) {
        Log.d(TAG, "sendBatteryLevel:" + level);
        DataMap dataMap = new DataMap();
        // The timestamp makes each map's contents differ even when the level has not changed.
        dataMap.putLong("dateTime", System.currentTimeMillis());
        dataMap.putInt("KEY_PHONE_BATTERY_LEVEL", level);
        Sender.sendDataMap(context, dataMap);
    }

    public static void startPeriodic(final Context context) {
        // Update battery every 15 minutes.
        final long INTERVEL_IN_MS = 15;
        final String TAG_PERIODIC = "BatteryStatusService";
        PeriodicWorkRequest request =
                new PeriodicWorkRequest.Builder(
                        BatteryStatusService.class,
                        INTERVEL_IN_MS, TimeUnit.MINUTES)
                        .addTag(TAG_PERIODIC)
                .build();
        // Using a unique name with REPLACE keeps a single schedule, so each call from boot or from
        // a watch request replaces the previous one.
        WorkManager.getInstance()
                .enqueueUniquePeriodicWork(
                        TAG_PERIODIC,
                        ExistingPeriodicWorkPolicy.REPLACE,
                        request);
    }
}

/*
 * Schedules the periodic battery-level upload to the wearable on any broadcast this receiver gets,
 * whatever its action.
 */
package com.ixmelia.richface.shield.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixmelia.richface.shield.service.BatteryStatusService;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        BatteryStatusService.startPeriodic(context);
    }
}

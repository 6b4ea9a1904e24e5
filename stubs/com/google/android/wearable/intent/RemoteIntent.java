/*
 * Stand-in for com.google.android.wearable.intent.RemoteIntent of the Wear support library, which
 * no registry serves. The paired device is this app itself here (see the wearable stand-in's
 * WearableLink), so the intent is started on this device.
 */
package com.google.android.wearable.intent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

public class RemoteIntent {
    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = 1;

    private RemoteIntent() {
    }

    public static void startRemoteActivity(Context context, Intent intent, ResultReceiver resultReceiver) {
        startRemoteActivity(context, intent, resultReceiver, null);
    }

    /**
     * Ignores nodeId and starts here, unlike the library, which starts remotely.
     */
    public static void startRemoteActivity(Context context, Intent intent, ResultReceiver resultReceiver, String nodeId) {
        int result = RESULT_OK;
        try {
            context.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            result = RESULT_FAILED;
        }
        if (resultReceiver != null) {
            resultReceiver.send(result, null);
        }
    }
}

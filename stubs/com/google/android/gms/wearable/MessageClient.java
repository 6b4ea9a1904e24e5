/*
 * Stand-in for play-services-wearable (com.google.android.gms.wearable), which no registry serves.
 * Only what this project calls; see WearableLink for how the two devices are joined here.
 */
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class MessageClient {
    private static int lastRequestId;
    private final Context context;

    MessageClient(Context context) {
        this.context = context;
    }

    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        if (!WearableLink.PAIRED_DEVICE.getId().equals(nodeId)) {
            return Tasks.forException(new IllegalArgumentException("Unknown node " + nodeId));
        }
        WearableLink.sendMessage(context, path, data);
        return Tasks.forResult(++lastRequestId);
    }
}

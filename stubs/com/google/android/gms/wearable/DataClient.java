/*
 * Stand-in for play-services-wearable (com.google.android.gms.wearable), which no registry serves.
 * Only what this project calls; see WearableLink for how the two devices are joined here.
 */
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DataClient {
    private final Context context;

    DataClient(Context context) {
        this.context = context;
    }

    public Task<DataItem> putDataItem(PutDataRequest request) {
        return Tasks.forResult(WearableLink.putDataItem(context, request.path, request.data));
    }
}

/*
 * Stand-in for play-services-wearable (com.google.android.gms.wearable), which no registry serves.
 * Only what this project calls; see WearableLink for how the two devices are joined here.
 */
package com.google.android.gms.wearable;

import android.content.Context;

public class Wearable {
    private Wearable() {
    }

    public static DataClient getDataClient(Context context) {
        return new DataClient(context);
    }

    public static MessageClient getMessageClient(Context context) {
        return new MessageClient(context);
    }

    public static NodeClient getNodeClient(Context context) {
        return new NodeClient();
    }

    public static CapabilityClient getCapabilityClient(Context context) {
        return new CapabilityClient(context);
    }
}

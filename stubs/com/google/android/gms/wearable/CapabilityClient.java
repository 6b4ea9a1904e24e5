/*
 * Stand-in for play-services-wearable (com.google.android.gms.wearable), which no registry serves.
 * Only what this project calls; see WearableLink for how the two devices are joined here.
 */
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;

public class CapabilityClient {
    public static final int FILTER_REACHABLE = 1;

    private final Context context;

    CapabilityClient(Context context) {
        this.context = context;
    }

    /**
     * The filter argument is ignored here.
     */
    public Task<CapabilityInfo> getCapability(final String name, int filter) {
        final Set<Node> nodes = WearableLink.nodesWithCapability(context, name);
        return Tasks.forResult(() -> nodes);
    }
}

/*
 * Stand-in for play-services-wearable (com.google.android.gms.wearable), which no registry serves.
 * Only what this project calls; see WearableLink for how the two devices are joined here.
 */
package com.google.android.gms.wearable;

import java.util.Set;

public interface CapabilityInfo {
    Set<Node> getNodes();
}

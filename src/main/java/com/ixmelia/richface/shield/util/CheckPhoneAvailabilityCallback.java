/*
 * Callback that receives the set of connected Wearable Nodes once they are retrieved.
 */
package com.ixmelia.richface.shield.util;

import com.google.android.gms.wearable.Node;

import java.util.Set;

public interface CheckPhoneAvailabilityCallback {
    void onRetrieveNodes(Set<Node> connectedNodes);
}

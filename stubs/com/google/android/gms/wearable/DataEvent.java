/*
 * Stand-in for play-services-wearable (com.google.android.gms.wearable), which no registry serves.
 * Only what this project calls; see WearableLink for how the two devices are joined here.
 */
package com.google.android.gms.wearable;

public interface DataEvent {
    int TYPE_CHANGED = 1;
    int TYPE_DELETED = 2;

    int getType();

    DataItem getDataItem();
}

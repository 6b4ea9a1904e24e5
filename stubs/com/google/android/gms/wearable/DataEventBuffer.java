/*
 * Stand-in for play-services-wearable (com.google.android.gms.wearable), which no registry serves.
 * Only what this project calls; see WearableLink for how the two devices are joined here.
 */
package com.google.android.gms.wearable;

import java.util.Iterator;
import java.util.List;

public class DataEventBuffer implements Iterable<DataEvent> {
    private List<DataEvent> events;

    DataEventBuffer(List<DataEvent> events) {
        this.events = events;
    }

    @Override
    public Iterator<DataEvent> iterator() {
        return events.iterator();
    }

    public void close() {
        events = java.util.Collections.emptyList();
    }
}

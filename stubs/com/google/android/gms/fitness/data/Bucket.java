/*
 * Stand-in for play-services-fitness (com.google.android.gms.fitness), which no registry serves.
 * Only what this project calls; HistoryClient answers from a data file, see its header.
 */
package com.google.android.gms.fitness.data;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class Bucket {
    private final long startMillis;
    private final List<DataSet> dataSets;

    /**
     * Keeps no end time, unlike the real Bucket.
     */
    public Bucket(long startMillis, List<DataSet> dataSets) {
        this.startMillis = startMillis;
        this.dataSets = dataSets;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}

/*
 * Stand-in for play-services-fitness (com.google.android.gms.fitness), which no registry serves.
 * Only what this project calls; HistoryClient answers from a data file, see its header.
 */
package com.google.android.gms.fitness.data;

import java.util.List;

public final class DataSet {
    private final List<DataPoint> dataPoints;

    public DataSet(List<DataPoint> dataPoints) {
        this.dataPoints = dataPoints;
    }

    public List<DataPoint> getDataPoints() {
        return dataPoints;
    }
}

/*
 * Stand-in for play-services-fitness (com.google.android.gms.fitness), which no registry serves.
 * Only what this project calls; HistoryClient answers from a data file, see its header.
 */
package com.google.android.gms.fitness.data;

import java.util.List;

public final class DataSet {
    private final DataType dataType;
    private final List<DataPoint> dataPoints;

    public DataSet(DataType dataType, List<DataPoint> dataPoints) {
        this.dataType = dataType;
        this.dataPoints = dataPoints;
    }

    public DataType getDataType() {
        return dataType;
    }

    public List<DataPoint> getDataPoints() {
        return dataPoints;
    }
}

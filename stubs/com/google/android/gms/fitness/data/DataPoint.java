/*
 * Stand-in for play-services-fitness (com.google.android.gms.fitness), which no registry serves.
 * Only what this project calls; HistoryClient answers from a data file, see its header.
 */
package com.google.android.gms.fitness.data;

import java.util.Map;

public final class DataPoint {
    private final DataType dataType;
    private final Map<Field, Object> values;

    public DataPoint(DataType dataType, Map<Field, Object> values) {
        this.dataType = dataType;
        this.values = values;
    }

    public DataType getDataType() {
        return dataType;
    }

    public Value getValue(Field field) {
        return new Value(values.get(field));
    }
}

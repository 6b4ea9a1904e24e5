/*
 * Stand-in for play-services-fitness (com.google.android.gms.fitness), which no registry serves.
 * Only what this project calls; HistoryClient answers from a data file, see its header.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final List<DataType> aggregatedTypes;
    private final long startMillis;
    private final long endMillis;
    private final long bucketMillis;

    private DataReadRequest(Builder builder) {
        aggregatedTypes = Collections.unmodifiableList(new ArrayList<>(builder.aggregatedTypes));
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        bucketMillis = builder.bucketMillis;
    }

    public List<DataType> getAggregatedDataTypes() {
        return aggregatedTypes;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public long getBucketDuration(TimeUnit unit) {
        return unit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private final List<DataType> aggregatedTypes = new ArrayList<>();
        private long startMillis;
        private long endMillis;
        private long bucketMillis;

        /**
         * The input type is dropped and only the output type is stored, so getAggregatedDataTypes
         * returns output types here. The library records the input type as the one to aggregate.
         */
        public Builder aggregate(DataType inputType, DataType outputType) {
            aggregatedTypes.add(outputType);
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            if (bucketMillis <= 0 || endMillis <= startMillis) {
                throw new IllegalStateException("A bucketed request needs a bucket size and a time range");
            }
            return new DataReadRequest(this);
        }
    }
}

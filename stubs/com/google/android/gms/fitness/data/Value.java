/*
 * Stand-in for play-services-fitness (com.google.android.gms.fitness), which no registry serves.
 * Only what this project calls; HistoryClient answers from a data file, see its header.
 */
package com.google.android.gms.fitness.data;

public final class Value {
    private final Object value;

    Value(Object value) {
        this.value = value;
    }

    public int asInt() {
        return ((Number) value).intValue();
    }

    public float asFloat() {
        return ((Number) value).floatValue();
    }

    public String asActivity() {
        return (String) value;
    }
}

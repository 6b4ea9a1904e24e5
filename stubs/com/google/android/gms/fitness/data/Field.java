/*
 * Stand-in for play-services-fitness (com.google.android.gms.fitness), which no registry serves.
 * Only what this project calls; HistoryClient answers from a data file, see its header.
 */
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field FIELD_STEPS = new Field("steps");
    public static final Field FIELD_CALORIES = new Field("calories");
    public static final Field FIELD_DISTANCE = new Field("distance");
    public static final Field FIELD_ACTIVITY = new Field("activity");
    public static final Field FIELD_DURATION = new Field("duration");

    /**
     * The name is dropped here; the real Field keeps it.
     */
    private Field(String name) {
    }
}

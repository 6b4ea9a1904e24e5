package com.ixmelia.richface.shared.fit;

/**
 * Totals over a period: active time in milliseconds, distance in metres, calories and steps.
 */
public class TotalDataSummary {
    /**
     * Built by adding daily values, and a day with no data adds 0. Duration is the sum of every
     * activity's time.
     */
    private long duration;
    private float distance;
    private float calories;
    private int steps;

    public TotalDataSummary(long duration, float distance, float calories, int steps) {
        this.duration = duration;
        this.distance = distance;
        this.calories = calories;
        this.steps = steps;
    }

    public long getDuration() {
        return duration;
    }

    public float getDistance() {
        return distance;
    }

    public float getCalories() {
        return calories;
    }

    public int getSteps() {
        return steps;
    }
}

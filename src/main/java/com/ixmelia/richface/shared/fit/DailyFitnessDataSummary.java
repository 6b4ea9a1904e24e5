/*
 * Holds one day of fitness history as built from a daily Google Fit bucket, for charts and totals
 * to read. Missing steps, calories or distance stay null.
 */
package com.ixmelia.richface.shared.fit;

import java.util.List;

/**
 * One day of Google Fit history; a metric with no data that day is null.
 */
public class DailyFitnessDataSummary {
    /**
     * Start of the day's bucket in epoch milliseconds; the history reader passes the bucket's
     * start time, which is a local midnight.
     */
    private long startTime;
    private List<ActivitiesData> activities;
    private StepsData steps;
    private CaloriesData calories;
    private DistanceData distance;

    public DailyFitnessDataSummary(long startTime, List<ActivitiesData> activities, StepsData steps,
                                   CaloriesData calories, DistanceData distance) {
        this.startTime = startTime;
        this.activities = activities;
        this.steps = steps;
        this.calories = calories;
        this.distance = distance;
    }

    public long getStartTime() {
        return startTime;
    }

    public List<ActivitiesData> getActivities() {
        return activities;
    }

    public StepsData getSteps() {
        return steps;
    }

    public CaloriesData getCalories() {
        return calories;
    }

    public DistanceData getDistance() {
        return distance;
    }
}

/*
 * Carries the fitness history the watch charts, serialised as one object. The has methods scan the
 * daily list to decide whether a chart has anything to show. Each returns true at the first day
 * with a positive value. A null metric, a zero value or an empty list all give false.
 */
package com.ixmelia.richface.shared.fit;

import java.util.List;

/**
 * The Google Fit history that the watch charts: one summary a day, oldest first, and the week
 * and month totals.
 */
public class FitnessDataSummary {
    private List<DailyFitnessDataSummary> dataSummaries;
    private TotalDataSummary weekDataSummary;
    private TotalDataSummary monthDataSummary;

    public FitnessDataSummary(List<DailyFitnessDataSummary> dataSummaries,
                              TotalDataSummary weekDataSummary, TotalDataSummary monthDataSummary) {
        this.dataSummaries = dataSummaries;
        this.weekDataSummary = weekDataSummary;
        this.monthDataSummary = monthDataSummary;
    }

    public List<DailyFitnessDataSummary> getDataSummaries() {
        return dataSummaries;
    }

    public TotalDataSummary getWeekDataSummary() {
        return weekDataSummary;
    }

    public TotalDataSummary getMonthDataSummary() {
        return monthDataSummary;
    }

    /**
     * A day whose steps are null or zero does not count, so a week of zero counts gives false.
     */
    public boolean hasSteps() {
        for (DailyFitnessDataSummary day : dataSummaries) {
            if (day.getSteps() != null && day.getSteps().getStepsCount() > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean hasCalories() {
        for (DailyFitnessDataSummary day : dataSummaries) {
            if (day.getCalories() != null && day.getCalories().getCalories() > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean hasDistances() {
        for (DailyFitnessDataSummary day : dataSummaries) {
            if (day.getDistance() != null && day.getDistance().getDistance() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only days with an activity list can be scanned, and the name match is exact and case
     * sensitive. With a zero duration, "walking" gives false even when it appears.
     */
    public boolean hasActivity(String activityType) {
        for (DailyFitnessDataSummary day : dataSummaries) {
            for (ActivitiesData activity : day.getActivities()) {
                if (activity.getType().equals(activityType) && activity.getValue() > 0) {
                    return true;
                }
            }
        }
        return false;
    }
}

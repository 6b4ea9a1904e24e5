package com.ixmelia.richface.shared.fit;

/**
 * Time spent on one kind of activity in a day; the type is a Google Fit activity name such as
 * "walking", "running" or "biking", the value its duration in milliseconds.
 */
public class ActivitiesData {
    /**
     * Matched with String.equals in FitnessDataSummary.hasActivity, so the name must match
     * exactly, case included.
     */
    private String type;
    private float value;

    public ActivitiesData(String type, float value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public float getValue() {
        return value;
    }
}

/*
 * Wraps one day's distance, so that a day with no data can stay null.
 */
package com.ixmelia.richface.shared.fit;

/**
 * A distance in metres.
 */
public class DistanceData {
    private float distance;

    public DistanceData(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}

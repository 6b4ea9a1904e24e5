package com.ixmelia.richface.shared.fit;

/**
 * One day's step count; hasSteps treats zero the same as absent.
 */
public class StepsData {
    private int stepsCount;

    public StepsData(int stepsCount) {
        this.stepsCount = stepsCount;
    }

    public int getStepsCount() {
        return stepsCount;
    }
}

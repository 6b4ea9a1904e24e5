/*
 * Wraps one day's calories, so that a day without data can be null.
 */
package com.ixmelia.richface.shared.fit;

public class CaloriesData {
    private float calories;

    public CaloriesData(float calories) {
        this.calories = calories;
    }

    public float getCalories() {
        return calories;
    }
}

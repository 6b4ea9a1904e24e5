/*
 * Pairs each distance unit with a title string and the abbreviation shown beside values, and
 * restores a saved unit by its constant name.
 */
package com.ixmelia.richface.shared.settings.enums;

import com.ixmelia.richface.shared.R;

public enum DistanceUnit {
    KM(R.string.title_settings_km, "km"),
    MILES(R.string.title_settings_miles, "mi");

    private int resourceId;
    private String shortCode;

    DistanceUnit(int resourceId, String shortCode){
        this.resourceId = resourceId;
        this.shortCode = shortCode;
    }

    public static DistanceUnit getUnitByName(String key){
        for(DistanceUnit unit : DistanceUnit.values()){
            if (unit.toString().equals(key)){
                return unit;
            }
        }
        // The fallback is MILES, the second constant, so a missing, null or misspelled key yields
        // miles and the "mi" suffix.
        return MILES;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getShortCode() {
        return shortCode;
    }
}

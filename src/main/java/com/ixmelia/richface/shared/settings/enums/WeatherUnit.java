/*
 * Pairs each temperature unit with a title string and the degree suffix shown with readings, and
 * restores a saved unit by its constant name.
 */
package com.ixmelia.richface.shared.settings.enums;

import com.ixmelia.richface.shared.R;

public enum WeatherUnit {
    FAHRENHEIT(R.string.title_settings_farenheit, "°F"),
    CELSIUS(R.string.title_settings_celsius, "°C");

    private int resourceId;
    private String shortCode;

    WeatherUnit(int resourceId, String shortCode){
        this.resourceId = resourceId;
        this.shortCode = shortCode;
    }

    public static WeatherUnit getUnitByName(String key){
        for(WeatherUnit unit : WeatherUnit.values()){
            if (unit.toString().equals(key)){
                return unit;
            }
        }
        // A null or unmatched key falls back to FAHRENHEIT, so its suffix is the one shown when no
        // unit was saved.
        return FAHRENHEIT;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getShortCode() {
        return shortCode;
    }
}

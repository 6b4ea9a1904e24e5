/*
 * Chooses between automatic and custom weather location, each with a title string and a short
 * code, and restores a saved choice by name, defaulting to AUTOMATIC.
 */
package com.ixmelia.richface.shared.settings.enums;

import com.ixmelia.richface.shared.R;

public enum WeatherLocation {
    /**
     * Each short code equals its constant name, so getShortCode returns the same text as name().
     */
    AUTOMATIC(R.string.title_settings_weather_automatic, "AUTOMATIC"),
    CUSTOM(R.string.title_settings_weather_custom, "CUSTOM");

    private int resourceId;
    private String shortCode;

    WeatherLocation(int resourceId, String shortCode){
        this.resourceId = resourceId;
        this.shortCode = shortCode;
    }

    /**
     * Matches the constant name, and since that equals the short code, a key saved from either
     * name() or getShortCode resolves the same way.
     */
    public static WeatherLocation getLocationByName(String key){
        for(WeatherLocation location : WeatherLocation.values()){
            if (location.toString().equals(key)){
                return location;
            }
        }

        return AUTOMATIC;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getShortCode() {
        return shortCode;
    }
}

/*
 * Lists the weather data providers, each with an icon drawable and a title string, and restores a
 * saved provider by its constant name.
 */
package com.ixmelia.richface.shared.settings.enums;

import com.ixmelia.richface.shared.R;

public enum WeatherProviders {
    OPEN_WEATHER_MAP(R.drawable.ic_settings_weather_openweather, R.string.title_setting_weather_openwaethermap),
    YR(R.drawable.ic_settings_weather_yr, R.string.title_setting_weather_yr);

    private int iconId;
    private int resourceId;

    WeatherProviders(int iconId, int resourceId){
        this.iconId = iconId;
        this.resourceId = resourceId;
    }

    public static WeatherProviders getProviderByName(String key){
        for(WeatherProviders providers : WeatherProviders.values()){
            if (providers.toString().equals(key)){
                return providers;
            }
        }
        // A null, unknown or differently cased key falls back to OPEN_WEATHER_MAP, the first
        // constant.
        return OPEN_WEATHER_MAP;
    }

    public int getIconId() {
        return iconId;
    }

    public int getResourceId() {
        return resourceId;
    }
}

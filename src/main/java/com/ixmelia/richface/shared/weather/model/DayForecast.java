package com.ixmelia.richface.shared.weather.model;

/**
 * One day of a forecast: its start in milliseconds, the low and high in degrees Celsius and the
 * WeatherType ordinal that picks its icon.
 */
public class DayForecast {
    /**
     * Local midnight when set by YR; the API's seconds times 1000 when set by OpenWeatherMap.
     */
    public long timestamp;
    public float max;
    public float min;
    public int symbolIcon;

}

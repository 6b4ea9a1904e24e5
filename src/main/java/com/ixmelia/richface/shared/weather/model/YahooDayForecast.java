/*
 * One day's forecast entry: day label, low and high, date, text and code.
 */
package com.ixmelia.richface.shared.weather.model;

public class YahooDayForecast {

    public String day;
    public float low;
    public float high;
    public String date;
    public String text;
    public int code;

    public YahooDayForecast() {
    }
}

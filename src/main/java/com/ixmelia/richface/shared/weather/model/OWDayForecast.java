/*
 * Groups a country code with a list of parsed current-weather entries.
 */
package com.ixmelia.richface.shared.weather.model;

import java.util.List;

public class OWDayForecast {

    public String country;

    public List<OWMCurrentWeather> list;
}

/*
 * Plain holder for a condition symbol, temperatures in both units, unit, city and day forecasts.
 */
package com.ixmelia.richface.shared.weather.data;

import java.util.List;

public class WeatherData {

	public int symbol;
	public float tempInF;
	public float tempInC;
	public String unit;
	public String city;

	public List<Forecast> dayForecasts;
}

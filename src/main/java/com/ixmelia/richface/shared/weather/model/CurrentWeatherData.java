/*
 * Holds one weather snapshot with each temperature stored in both Celsius and Fahrenheit, and
 * picks which one to show from the unit string. Every getter compares unit with
 * WeatherUnit.CELSIUS.name(); any other value, null included, selects the Fahrenheit field.
 */
package com.ixmelia.richface.shared.weather.model;

import com.ixmelia.richface.shared.settings.enums.WeatherUnit;

import java.util.List;
import java.util.Locale;

public class CurrentWeatherData {

	public int symbol;
	public float tempInF;
	public float tempInC;
	public float tempMinInF;
	public float tempMinInC;
	public float tempMaxInF;
	public float tempMaxInC;
    public String unit;
	public String city;
    public List<DayForecast> dayForecasts;
    public List<HourForecast> hourForecasts;

	/**
	 * The private no-argument constructor leaves every field at its default, so unit is null and
	 * all getters fall back to the Fahrenheit values, which are 0.
	 */
	@SuppressWarnings("unused")
	private CurrentWeatherData()
	{

	}
	/**
	 * Arguments come Celsius first in each pair (current, min, max), the reverse of the field
	 * order, so swapping them silently stores each value under the wrong unit.
	 */
	public CurrentWeatherData(float tempInC, float tempInF, float minTempInC, float minTempInF, float maxTempInC, float maxTempInF, String unit, int symbol, String city
            , List<DayForecast> dayForecasts , List<HourForecast> hourForecasts )
	{
        this.symbol = symbol;
        this.tempInC = tempInC;
        this.tempInF = tempInF;
		this.tempMinInF = minTempInF;
		this.tempMinInC = minTempInC ;
		this.tempMaxInF = maxTempInF;
		this.tempMaxInC = maxTempInC;
		this.unit = unit;
        this.city = city;
        this.dayForecasts = dayForecasts;
        this.hourForecasts = hourForecasts;

	}

	public String getCurrentTemp()
	{
		// %.0f rounds half-up to a whole number with no decimal part, e.g. 21.5 gives "22";
		// Locale.US fixes the digit style.
		return String.format(Locale.US, "%.0f", WeatherUnit.CELSIUS.name().equals(unit) ? tempInC : tempInF);
	}

	public String getMaxTemp()
	{
		return String.format(Locale.US, "%.0f", WeatherUnit.CELSIUS.name().equals(unit) ? tempMaxInC : tempMaxInF);
	}

	public String getMinTemp()
	{
		return String.format(Locale.US, "%.0f", WeatherUnit.CELSIUS.name().equals(unit) ? tempMinInC : tempMinInF);
	}
	/**
	 * The raw getters pick the same unit as the string getters but return the unrounded float.
	 */
	public float getRawMaxTemp()
	{
		return WeatherUnit.CELSIUS.name().equals(unit) ? tempMaxInC : tempMaxInF;
	}
	public float getRawMinTemp()
	{
		return WeatherUnit.CELSIUS.name().equals(unit) ? tempMinInC : tempMinInF;
	}
	public float getRawCurrentTemp()
	{
		return WeatherUnit.CELSIUS.name().equals(unit) ? tempInC : tempInF;
	}
	public String getUnit()
	{
		return unit;
	}
    @Override
    public String toString()
    {
        // The forecast lists are left out of the text.
        return "CurrentWeatherData{" +
                "symbol=" + symbol +
                ", tempInF=" + tempInF +
                ", tempInC=" + tempInC +
                ", tempMinInF=" + tempMinInF +
                ", tempMinInC=" + tempMinInC +
                ", tempMaxInF=" + tempMaxInF +
                ", tempMaxInC=" + tempMaxInC +
                ", unit='" + unit + '\'' +
                ", city='" + city + '\'' +
                '}';
    }
}

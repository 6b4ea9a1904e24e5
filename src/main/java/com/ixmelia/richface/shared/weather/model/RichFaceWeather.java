/*
 * Common contract for every weather source: a condition type from a source-specific symbol,
 * current, min and max temperatures in both units, the city name, and replaceable day and hour
 * forecast lists.
 */
package com.ixmelia.richface.shared.weather.model;

import java.util.List;

public interface RichFaceWeather {

	public WeatherType getWeatherType(int symbol, boolean isDay);
    public List<HourForecast> getHourForecasts();
    public List<DayForecast> getDayForecasts();
    public void setDayForecasts(List<DayForecast> daySummaries);
    public void setHourForecasts(List<HourForecast> hourForecasts);

	public float getTempC();

	public float getTempF();

	public float getTempMinC();

	public float getTempMinF();

	public float getTempMaxC();

	public float getTempMaxF();

	public int getSymbol();

	public String getCityName();

	public void setCityName(String cityName);
}

/*
 * Holds one current-weather reading keyed by a numeric condition code. The current temperature is
 * stored once as a double and rounded per unit through WeatherUtil.getRoundTemp, while min and max
 * are stored per unit by setters and returned unchanged. getWeatherType turns a code into a
 * WeatherType and honours the day/night flag only for some groups of codes.
 */
package com.ixmelia.richface.shared.weather.model;

import com.ixmelia.richface.shared.settings.enums.WeatherUnit;
import com.ixmelia.richface.shared.weather.WeatherUtil;

import java.util.List;

public class YahooCurrentWeather implements RichFaceWeather {

	private int code;
	private String cityName;
	private double temp;
	private float minTempInF;
	private float minTempInC;
	private float maxTempInF;
	private float maxTempInC;

    private List<HourForecast> hourForecasts;
    private List<DayForecast> dayForecasts;

	/**
	 * Static pass-through to WeatherUtil.getRoundTemp, used by getTempC and getTempF.
	 */
	public static float getRoundTemp(WeatherUnit unit, double temp) {
		return WeatherUtil.getRoundTemp(unit, temp);
	}

	/**
	 * Groups with no isDay test always give one variant, e.g. 26 gives BROKEN_CLOUDS_NIGHT even
	 * when isDay is true, and 15 gives SNOW_DAY at night. Every code from 0 to 47 has a label;
	 * anything else, such as 48 or a negative value, gets FEW_CLOUDS_DAY.
	 */
	@Override
	public WeatherType getWeatherType(int symbol, boolean isDay) {

		switch (symbol) {

		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 37:
		case 38:
		case 39:
		case 45:
		case 47:
			return WeatherType.THUNDERSTORM_DAY;
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 35:
			if (isDay)
				return WeatherType.RAIN_DAY;
			else
				return WeatherType.RAIN_NIGHT;
		case 11:
		case 12:
		case 40:
			if (isDay)
				return WeatherType.SHOWER_RAIN_DAY;
			else
				return WeatherType.SHOWER_RAIN_NIGHT;
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 41:
		case 42:
		case 43:
		case 46:
			return WeatherType.SNOW_DAY;
		case 19:
		case 20:
		case 21:
		case 22:
			if (isDay)
				return WeatherType.MIST_DAY;
			else
				return WeatherType.MIST_NIGHT;
		case 23:
		case 24:
		case 32:
		case 36:
			return WeatherType.CLEAR_SKY_DAY;
		case 25:
		case 26:
		case 27:
			return WeatherType.BROKEN_CLOUDS_NIGHT;
		case 28:
			return WeatherType.BROKEN_CLOUDS_DAY;
		case 29:
		case 33:
			return WeatherType.FEW_CLOUDS_NIGHT;
		case 30:
		case 34:
		case 44:
			return WeatherType.FEW_CLOUDS_DAY;
		case 31:
			return WeatherType.CLEAR_SKY_NIGHT;

		default:
			return WeatherType.FEW_CLOUDS_DAY;
		}

	}

    @Override
    public List<DayForecast> getDayForecasts() {
        return dayForecasts;
    }

    @Override
    public List<HourForecast> getHourForecasts() {
        return hourForecasts;
    }

    @Override
    public void setDayForecasts(List<DayForecast> dayForecasts) {
        this.dayForecasts = dayForecasts;
    }

    @Override
    public void setHourForecasts(List<HourForecast> hourForecasts) {
        this.hourForecasts = hourForecasts;
    }

    @Override
    public float getTempC() {
        return getRoundTemp(WeatherUnit.CELSIUS, temp);
    }

    @Override
    public float getTempF() {
        return getRoundTemp(WeatherUnit.FAHRENHEIT, temp);
    }

    /**
     * Min and max are returned as set, without the rounding getTempC and getTempF apply; unset
     * values are 0.
     */
    @Override
    public float getTempMinC() {
        return minTempInC;
    }

    @Override
    public float getTempMinF() {
        return minTempInF;
    }

    @Override
    public float getTempMaxC() {
        return maxTempInC;
    }

    @Override
    public float getTempMaxF() {
        return maxTempInF;
    }

    public void setTempMinC(float minTempInC) {
        this.minTempInC = minTempInC;
    }
    public void setTempMinF(float minTempInF) {
        this.minTempInF = minTempInF;
    }
    public void setTempMaxC(float maxTempInC) {
        this.maxTempInC = maxTempInC;
    }
    public void setTempMaxF(float maxTempInF) {
        this.maxTempInF = maxTempInF;
    }

    /**
     * Returns the raw code; pass it to getWeatherType to get the condition.
     */
    @Override
	public int getSymbol() {
		return code;
	}

    @Override
    public String getCityName() {
        return cityName;
    }

    @Override
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

    public double getTemp() {
        return temp;
    }

    public void setTemp(double temp) {
        this.temp = temp;
    }
}

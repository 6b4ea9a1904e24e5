/*
 * Wraps one current-weather reading: Main carries the current temperature and other readings, the
 * weather list holds condition entries whose icon code picks a WeatherType, and the min and max
 * Celsius fields are filled by setters rather than from Main. The RichFaceWeather getters send
 * every temperature through WeatherUtil.getRoundTemp with the target unit, and the symbol is the
 * ordinal of the first condition entry's WeatherType. Forecast lists and the city name are stored
 * as given and returned as the same references.
 */
package com.ixmelia.richface.shared.weather.model;

import com.ixmelia.richface.shared.settings.enums.WeatherUnit;
import com.ixmelia.richface.shared.weather.WeatherUtil;

import java.util.ArrayList;
import java.util.List;

public class OWMCurrentWeather implements RichFaceWeather{

	/**
	 * May be null; getTempC and getTempF then pass 0 instead of throwing.
	 */
	private Main main;

	private String name;

	private ArrayList<Weather> weather;

	private Sys sys;

	private long dt;

	private Temp temp;

    private List<HourForecast> hourForecasts;
    private List<DayForecast> dayForecasts;

	/**
	 * Set only through setMaxTempInC and setMinTempInC; if never set they stay 0 and the min and
	 * max getters report whatever getRoundTemp makes of 0.
	 */
	private float maxTempInC;
	private float minTempInC;

    public Main getMain() {
		return main;
	}

	public Temp getTemp() {
		return temp;
	}

	public List<Weather> getWeatherList() {
		return weather;
	}

	@Override
	public float getTempC() {
		return WeatherUtil.getRoundTemp(WeatherUnit.CELSIUS, main == null ? 0 : main.getTemp());
	}

	@Override
	public float getTempF() {
		return WeatherUtil.getRoundTemp(WeatherUnit.FAHRENHEIT, main == null ? 0 : main.getTemp());
	}

	@Override
	public float getTempMinC() {
		return WeatherUtil.getRoundTemp(WeatherUnit.CELSIUS, minTempInC);
	}

	/**
	 * Passes the Celsius field with the FAHRENHEIT unit, so any conversion to Fahrenheit is left
	 * to WeatherUtil.getRoundTemp; the same holds for getTempMaxF.
	 */
	@Override
	public float getTempMinF() {
		return WeatherUtil.getRoundTemp(WeatherUnit.FAHRENHEIT, minTempInC);
	}

	@Override
	public float getTempMaxC() {
		return WeatherUtil.getRoundTemp(WeatherUnit.CELSIUS, maxTempInC);
	}

	@Override
	public float getTempMaxF() {
		return WeatherUtil.getRoundTemp(WeatherUnit.FAHRENHEIT, maxTempInC);
	}

	/**
	 * Uses only the first condition entry: a null weather list throws NullPointerException and an
	 * empty one throws IndexOutOfBoundsException. The value is a WeatherType ordinal, e.g. icon
	 * "10n" gives RAIN_NIGHT, ordinal 11, so reordering WeatherType changes it.
	 */
	@Override
	public int getSymbol() {
		return getWeatherList().get(0).getWeatherType().ordinal();
	}

	@Override
	public String getCityName() {
		return name;
	}

    @Override
    public void setCityName(String name) {
        this.name = name;
    }

    /**
     * Ignores both arguments; the first entry's icon alone decides day or night, with the same
     * failures on a null or empty list as getSymbol.
     */
    @Override
	public WeatherType getWeatherType(int symbol, boolean isDay) {
		return getWeatherList().get(0).getWeatherType();
	}

    @Override
    public List<HourForecast> getHourForecasts() {
        return hourForecasts;
    }

    @Override
    public List<DayForecast> getDayForecasts() {
        return dayForecasts;
    }

    @Override
    public void setDayForecasts(List<DayForecast> dayForecasts) {
        this.dayForecasts = dayForecasts;
    }

    @Override
    public void setHourForecasts(List<HourForecast> hourForecasts) {
        this.hourForecasts = hourForecasts;
    }

    public long getDt() {
        return dt;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing OWMCurrentWeather.
     */
    public class Weather {
		public Integer id;
		public String main;
		public String description;
		public String icon;

		public String getDescription() {
			return description;
		}

		public String getIcon() {
			return icon;
		}

		/**
		 * Unboxes the Integer id, so a missing id throws NullPointerException.
		 */
		public int getId() {
			return id;
		}

		public String getMain() {
			return main;
		}

		/**
		 * Matches the icon code case-insensitively, so "10N" also gives RAIN_NIGHT; a null or
		 * unrecognised icon falls through to CLEAR_SKY_DAY, since equalsIgnoreCase(null) returns
		 * false.
		 */
		public WeatherType getWeatherType() {

			if ("01d".equalsIgnoreCase(icon)) {
				return WeatherType.CLEAR_SKY_DAY;
			} else if ("01n".equalsIgnoreCase(icon)) {
				return WeatherType.CLEAR_SKY_NIGHT;
			} else if ("02d".equalsIgnoreCase(icon)) {
				return WeatherType.FEW_CLOUDS_DAY;
			} else if ("02n".equalsIgnoreCase(icon)) {
				return WeatherType.FEW_CLOUDS_NIGHT;
			} else if ("03d".equalsIgnoreCase(icon)) {
				return WeatherType.SCATTERED_CLOUDS_DAY;
			} else if ("03n".equalsIgnoreCase(icon)) {
				return WeatherType.SCATTERED_CLOUDS_NIGHT;
			} else if ("04d".equalsIgnoreCase(icon)) {
				return WeatherType.BROKEN_CLOUDS_DAY;
			} else if ("04n".equalsIgnoreCase(icon)) {
				return WeatherType.BROKEN_CLOUDS_NIGHT;
			} else if ("09d".equalsIgnoreCase(icon)) {
				return WeatherType.SHOWER_RAIN_DAY;
			} else if ("09n".equalsIgnoreCase(icon)) {
				return WeatherType.SHOWER_RAIN_NIGHT;
			} else if ("10d".equalsIgnoreCase(icon)) {
				return WeatherType.RAIN_DAY;
			} else if ("10n".equalsIgnoreCase(icon)) {
				return WeatherType.RAIN_NIGHT;
			} else if ("11d".equalsIgnoreCase(icon)) {
				return WeatherType.THUNDERSTORM_DAY;
			} else if ("11n".equalsIgnoreCase(icon)) {
				return WeatherType.THUNDERSTORM_NIGHT;
			} else if ("13d".equalsIgnoreCase(icon)) {
				return WeatherType.SNOW_DAY;
			} else if ("13n".equalsIgnoreCase(icon)) {
				return WeatherType.SNOW_NIGHT;
			} else if ("50d".equalsIgnoreCase(icon)) {
				return WeatherType.MIST_DAY;
			} else if ("50n".equalsIgnoreCase(icon)) {
				return WeatherType.MIST_NIGHT;
			} else {
				return WeatherType.CLEAR_SKY_DAY;
			}

		}
	}

	public static class Main {
		private double temp;
		private double pressure;
		private double humidity;
		private double temp_min;
		private double temp_max;

		public double getHumidity() {
			return humidity;
		}

		public double getPressure() {
			return pressure;
		}

		public double getTemp() {
			return temp;
		}

		public double getTemp_max() {
			return temp_max;
		}

		public double getTemp_min() {
			return temp_min;
		}

		/**
		 * Returns the current temperature, not temp_max.
		 */
		public double getMaxTempC()
		{
			return temp;
		}

		/**
		 * Applies temp * 1.8 + 32 to the current temperature, e.g. 20 gives 68.0.
		 */
		public double getMaxTempF()
		{
			return temp * 1.8 + 32.0;
		}
	}

	public static class Sys {

		private String country;
		private String sunset;
		private long sunrise;

		public String getCountry() {
			return country;
		}

		public long getSunrise() {
			return sunrise;
		}

		public String getSunset() {
			return sunset;
		}
	}

	/**
	 * Day-part temperatures plus min and max; none of the RichFaceWeather getters above read them.
	 */
	public static class Temp {

		private double day;
		private double min;
		private double max;
		private double night;
		private double eve;
		private double morn;

		public double getDay() {
			return day;
		}

		public double getMin() {
			return min;
		}

		public double getMax() {
			return max;
		}

		public double getNight() {
			return night;
		}

		public double getEve() {
			return eve;
		}

		public double getMorn() {
			return morn;
		}

	}

    /**
     * setName and setCityName write the same field.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

	public void setMaxTempInC(float maxTempInC) {
		this.maxTempInC = maxTempInC;
	}

	public void setMinTempInC(float minTempInC) {
		this.minTempInC = minTempInC;
	}

	public float getMaxTempInC() {
		return maxTempInC;
	}

	public float getMinTempInC() {
		return minTempInC;
	}

	public Sys getSys()
	{
		return sys;
	}
}

/*
 * Holds one current-weather reading whose condition arrives as a numeric symbol that
 * getWeatherType translates, with day or night chosen by the caller's flag. Temperatures are
 * stored as one current value plus min and max fields for each unit, but the RichFaceWeather
 * temperature getters read only the current value or the Celsius fields and pass them through
 * WeatherUtil.getRoundTemp with the target unit. Both forecast lists start empty, so
 * addDayForecast can append before any list is set.
 */
package com.ixmelia.richface.shared.weather.model;

import com.ixmelia.richface.shared.settings.enums.WeatherUnit;
import com.ixmelia.richface.shared.weather.WeatherUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YRCurrentWeather implements RichFaceWeather{
    private String text;
    /**
     * Defaults to 0, which getWeatherType maps to clear sky.
     */
    private int symbol = 0;
    private float temp;
    /**
     * Starts as an empty ArrayList so addDayForecast works without a prior setDayForecasts; after
     * setDayForecasts(null) it throws NullPointerException.
     */
    private List<DayForecast> dayForecasts = new ArrayList<DayForecast>();
    private List<HourForecast> hourForecasts = new ArrayList<HourForecast>();
    private float minTempInC;
    /**
     * getTempMinF and getTempMaxF read the Celsius fields, not minTempInF and maxTempInF.
     */
    private float minTempInF;
    private float maxTempInC;
    private float maxTempInF;
    private Date date;
    private String cityName;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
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
    public float getTemp() {
        return temp;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getSymbol() {
        return symbol;
    }

    @Override
    public String getCityName() {
        return cityName;
    }

    @Override
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setSymbol(int symbol) {
        this.symbol = symbol;
    }

    /**
     * Maps the symbol argument, which hides the field of the same name, so the stored symbol is
     * used only if the caller passes getSymbol(). Codes with no case label (16 to 19, 28, 29, 35
     * to 39, negatives, above 50) skip the switch.
     */
    @Override
    public WeatherType getWeatherType(int symbol,boolean isDay) {
        switch (symbol) {

            case 0:
            case 1:
                if(isDay)
                    return WeatherType.CLEAR_SKY_DAY;
                else
                    return WeatherType.CLEAR_SKY_NIGHT;

            case 2:
            case 3:
            case 4:
            case 5:
                if(isDay)
                    return WeatherType.FEW_CLOUDS_DAY;
                else
                    return WeatherType.FEW_CLOUDS_NIGHT;

            // No body here: 6 and 9 fall through into case 10, so 9 with isDay false gives
            // RAIN_NIGHT.
            case 6:
            case 9:

            case 10:
                if(isDay)
                    return WeatherType.RAIN_DAY;
                else
                    return WeatherType.RAIN_NIGHT;

            case 7:
            case 8:
            case 12:
            case 13:
            case 14:
                if(isDay)
                    return WeatherType.SNOW_DAY;
                else
                    return WeatherType.SNOW_NIGHT;

            case 11:
                if(isDay)
                    return WeatherType.THUNDERSTORM_DAY;
                else
                    return WeatherType.THUNDERSTORM_NIGHT;

            case 15:
                if(isDay)
                    return WeatherType.MIST_DAY;
                else
                    return WeatherType.MIST_NIGHT;

            // Second snow group; 20 with isDay false gives SNOW_NIGHT.
            case 20:
            case 21:
            case 23:
            case 26:
            case 27:
                if(isDay)
                    return WeatherType.SNOW_DAY;
                else
                    return WeatherType.SNOW_NIGHT;

            case 22:
                if(isDay)
                    return WeatherType.RAIN_DAY;
                else
                    return WeatherType.RAIN_NIGHT;

            case 24:
            case 25:
                if(isDay)
                    return WeatherType.SHOWER_RAIN_DAY;
                else
                    return WeatherType.SHOWER_RAIN_NIGHT;

            case 30:
            case 31:
            case 32:
                if(isDay)
                    return WeatherType.THUNDERSTORM_DAY;
                else
                    return WeatherType.THUNDERSTORM_NIGHT;

            case 33:
            case 34:
                if(isDay)
                    return WeatherType.SNOW_DAY;
                else
                    return WeatherType.SNOW_NIGHT;

            case 40:
                if(isDay)
                    return WeatherType.SHOWER_RAIN_DAY;
                else
                    return WeatherType.SHOWER_RAIN_NIGHT;

            case 41:
                if(isDay)
                    return WeatherType.SCATTERED_CLOUDS_DAY;
                else
                    return WeatherType.SCATTERED_CLOUDS_NIGHT;

            case 42:
            case 43:
                if(isDay)
                    return WeatherType.BROKEN_CLOUDS_DAY;
                else
                    return WeatherType.BROKEN_CLOUDS_NIGHT;

            case 44:
            case 45:
            case 47:
            case 48:
            case 49:
            case 50:
                if(isDay)
                    return WeatherType.SNOW_DAY;
                else
                    return WeatherType.SNOW_NIGHT;

            case 46:
                if(isDay)
                    return WeatherType.RAIN_DAY;
                else
                    return WeatherType.RAIN_NIGHT;
        }

        // Reached only for codes without a case label, and ignores isDay, so 17 gives
        // CLEAR_SKY_DAY at night too.
        return WeatherType.CLEAR_SKY_DAY;
    }

    @Override
    public List<DayForecast> getDayForecasts() {
        return dayForecasts;
    }

    @Override
    public List<HourForecast> getHourForecasts() {
        return hourForecasts;
    }

    /**
     * Appends to the current list; after setDayForecasts this changes the list the caller passed
     * in.
     */
    public void addDayForecast(DayForecast dayForecast) {
        dayForecasts.add(dayForecast);
    }

    /**
     * getTempC and getTempF pass the same temp value, so WeatherUtil.getRoundTemp alone decides
     * how the two results differ.
     */
    @Override
    public float getTempC() {
        return WeatherUtil.getRoundTemp(WeatherUnit.CELSIUS, temp);
    }

    @Override
    public float getTempF() {
        return WeatherUtil.getRoundTemp(WeatherUnit.FAHRENHEIT, temp);
    }

    @Override
    public float getTempMinC() {
        return WeatherUtil.getRoundTemp(WeatherUnit.CELSIUS, minTempInC);
    }

    /**
     * Passes minTempInC with the FAHRENHEIT unit, leaving any conversion to
     * WeatherUtil.getRoundTemp; getTempMaxF does the same with maxTempInC.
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
     * Replaces the list reference, dropping anything added through addDayForecast.
     */
    @Override
    public void setDayForecasts(List<DayForecast> dayForecasts) {
        this.dayForecasts = dayForecasts;
    }

    @Override
    public void setHourForecasts(List<HourForecast> hourForecasts) {
        this.hourForecasts = hourForecasts;
    }


}

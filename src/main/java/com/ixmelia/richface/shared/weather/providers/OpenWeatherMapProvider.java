/*
 * Asks OpenWeatherMap for the current weather and a seven-day daily forecast at a location. Both
 * requests share one query of coordinates, metric units, the device language and the configured
 * key. Each forecast day becomes a DayForecast. The first day supplies today's low and high and is
 * then dropped, so the result holds only the days after today and no hourly forecast.
 */
package com.ixmelia.richface.shared.weather.providers;

import android.content.Context;
import android.location.Location;

import com.google.gson.Gson;
import com.ixmelia.richface.shared.http.HttpUtil;
import com.ixmelia.richface.shared.weather.model.DayForecast;
import com.ixmelia.richface.shared.weather.model.OWDayForecast;
import com.ixmelia.richface.shared.weather.model.OWMCurrentWeather;
import com.ixmelia.richface.shared.weather.model.RichFaceWeather;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Current weather and the daily forecast from OpenWeatherMap, in degrees Celsius.
 */
public class OpenWeatherMapProvider {
    private static final String DEFAULT_URL = "https://api.openweathermap.org";
    private static final int FORECAST_DAYS = 7;

    private OpenWeatherMapProvider() {
    }

    public static RichFaceWeather getCurrentWeather(Location location, Context context) throws Exception {
        // Locale.US keeps a decimal point in the coordinates whatever the device locale. Four
        // decimals are kept, so 59.91273 is sent as 59.9127.
        String query = String.format(Locale.US, "lat=%.4f&lon=%.4f&units=metric&lang=%s&appid=%s",
                location.getLatitude(), location.getLongitude(), Locale.getDefault().getLanguage(),
                HttpUtil.setting(HttpUtil.OPEN_WEATHER_MAP_KEY, ""));
        String base = HttpUtil.setting(HttpUtil.OPEN_WEATHER_MAP_URL, DEFAULT_URL) + "/data/2.5/";
        Gson gson = new Gson();
        OWMCurrentWeather weather = gson.fromJson(HttpUtil.get(base + "weather?" + query), OWMCurrentWeather.class);
        OWDayForecast forecast = gson.fromJson(
                HttpUtil.get(base + "forecast/daily?cnt=" + FORECAST_DAYS + "&" + query), OWDayForecast.class);

        List<DayForecast> days = new ArrayList<>();
        for (OWMCurrentWeather day : forecast.list) {
            DayForecast dayForecast = new DayForecast();
            // The API gives seconds and DayForecast keeps milliseconds, so 86400 becomes 86400000.
            dayForecast.timestamp = day.getDt() * 1000;
            dayForecast.min = (float) day.getTemp().getMin();
            dayForecast.max = (float) day.getTemp().getMax();
            // Only the first weather condition listed for a day picks its icon.
            dayForecast.symbolIcon = day.getWeatherList().get(0).getWeatherType().ordinal();
            days.add(dayForecast);
        }
        // With an empty forecast, today's low and high are left as the current-weather reply gave
        // them.
        if (!days.isEmpty()) {
            weather.setMinTempInC(days.get(0).min);
            weather.setMaxTempInC(days.get(0).max);
            // Today's entry is the current weather; the forecast shows the days after it.
            days.remove(0);
        }
        weather.setDayForecasts(days);
        weather.setHourForecasts(new ArrayList<>());
        return weather;
    }
}

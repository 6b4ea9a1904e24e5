/*
 * Reads the compact locationforecast time series for a location and builds the current weather and
 * the daily forecasts from it. The first entry gives the current time, temperature and one-hour
 * symbol. Every entry is placed in the local calendar day it falls in, where it widens that day's
 * low and high and offers its symbol. After the loop, the day of the first entry gives today's low
 * and high, and the later days are added as forecasts in the series' order.
 */
package com.ixmelia.richface.shared.weather.providers;

import android.location.Location;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixmelia.richface.shared.http.HttpUtil;
import com.ixmelia.richface.shared.weather.model.DayForecast;
import com.ixmelia.richface.shared.weather.model.RichFaceWeather;
import com.ixmelia.richface.shared.weather.model.YRCurrentWeather;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Current weather and a daily forecast from the Norwegian Meteorological Institute's
 * locationforecast (the data behind YR), in degrees Celsius. Its symbol codes are turned into YR's
 * numbered weather symbols, which YRCurrentWeather reads.
 */
public class YRWeatherProvider {
    private static final String DEFAULT_URL = "https://api.met.no";
    /**
     * An index plus one is the number that symbol returns, so "clearsky" is 1 and "fog" is 15. The
     * value 0 means no symbol.
     */
    private static final String[] SYMBOLS = {"clearsky", "fair", "partlycloudy", "cloudy", "rainshowers",
            "rainshowersandthunder", "sleetshowers", "snowshowers", "rain", "heavyrain", "heavyrainandthunder",
            "sleet", "snow", "snowandthunder", "fog"};
    private static final int NOON = 12;

    public RichFaceWeather getCurrentWeather(Location location) throws Exception {
        // Locale.US keeps a decimal point in the coordinates.
        String url = String.format(Locale.US, "%s/weatherapi/locationforecast/2.0/compact?lat=%.4f&lon=%.4f",
                HttpUtil.setting(HttpUtil.YR_URL, DEFAULT_URL), location.getLatitude(), location.getLongitude());
        JsonArray series = new JsonParser().parse(HttpUtil.get(url)).getAsJsonObject()
                .getAsJsonObject("properties").getAsJsonArray("timeseries");

        // Series times end in Z, so the parser is set to UTC.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar calendar = Calendar.getInstance();
        // LinkedHashMap keeps days in the order they are first seen, so the first day is the day
        // of the first entry.
        Map<Long, DayForecast> days = new LinkedHashMap<>();
        // For each day, the hour of the entry whose symbol currently stands for that day.
        Map<Long, Integer> symbolHours = new LinkedHashMap<>();
        YRCurrentWeather weather = new YRCurrentWeather();
        for (int i = 0; i < series.size(); i++) {
            JsonObject entry = series.get(i).getAsJsonObject();
            Date time = iso.parse(entry.get("time").getAsString());
            JsonObject data = entry.getAsJsonObject("data");
            float temperature = data.getAsJsonObject("instant").getAsJsonObject("details")
                    .get("air_temperature").getAsFloat();
            // The first entry is the current weather and uses the next hour's summary. Later
            // entries use the six-hour summary, and that symbol also competes for their day.
            int symbol = symbol(data, i == 0 ? "next_1_hours" : "next_6_hours");
            if (i == 0) {
                weather.setDate(time);
                weather.setTemp(temperature);
                weather.setSymbol(symbol);
            }
            // Each time is taken in the device's time zone and cut back to local midnight, which
            // becomes the day's key and timestamp.
            calendar.setTime(time);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long day = calendar.getTimeInMillis();
            DayForecast forecast = days.get(day);
            if (forecast == null) {
                forecast = new DayForecast();
                forecast.timestamp = day;
                forecast.min = temperature;
                forecast.max = temperature;
                days.put(day, forecast);
            }
            forecast.min = Math.min(forecast.min, temperature);
            forecast.max = Math.max(forecast.max, temperature);
            // The day's symbol is the one forecast nearest to noon.
            Integer best = symbolHours.get(day);
            // Entries without a known symbol never set the day's symbol. For example, entries at
            // 06, 12 and 18 are 6, 0 and 6 hours from noon, so 12 wins. A tie keeps the earlier
            // entry, because the test is strictly less.
            if (symbol > 0 && (best == null || Math.abs(hour - NOON) < Math.abs(best - NOON))) {
                symbolHours.put(day, hour);
                forecast.symbolIcon = weather.getWeatherType(symbol, true).ordinal();
            }
        }
        boolean today = true;
        for (DayForecast forecast : days.values()) {
            if (today) {
                weather.setTempMinC(forecast.min);
                weather.setTempMaxC(forecast.max);
                today = false;
            } else {
                weather.addDayForecast(forecast);
            }
        }
        return weather;
    }

    /**
     * The numbered YR symbol of an entry's summary, 0 when it has none.
     */
    private static int symbol(JsonObject data, String period) {
        // A missing period, or a period without a summary, gives 0.
        JsonElement summary = data.has(period) ? data.getAsJsonObject(period).get("summary") : null;
        if (summary == null) {
            return 0;
        }
        String code = summary.getAsJsonObject().get("symbol_code").getAsString();
        // Any suffix after an underscore is cut off, so "partlycloudy_night" becomes
        // "partlycloudy", which is symbol 3.
        String name = code.contains("_") ? code.substring(0, code.indexOf('_')) : code;
        for (int i = 0; i < SYMBOLS.length; i++) {
            if (SYMBOLS[i].equals(name)) {
                return i + 1;
            }
        }
        // An unknown name gives 0, which getCurrentWeather treats as no symbol for the day.
        return 0;
    }
}

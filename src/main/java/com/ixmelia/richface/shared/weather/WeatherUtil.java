/*
 * Fetches current weather for a location from the provider chosen in preferences and packs it into
 * CurrentWeatherData. The city comes from the provider or a stored choice, the day or night state
 * comes from the local hour, and the unit code comes from preferences. Other helpers round
 * temperatures for display, build a Yahoo city-lookup URL and serialize the result to JSON with
 * Gson.
 */
package com.ixmelia.richface.shared.weather;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.constants.WatchConstants;
import com.ixmelia.richface.shared.settings.constants.WeatherConstants;
import com.ixmelia.richface.shared.settings.enums.WeatherLocation;
import com.ixmelia.richface.shared.settings.enums.WeatherProviders;
import com.ixmelia.richface.shared.settings.enums.WeatherUnit;
import com.ixmelia.richface.shared.weather.model.CurrentWeatherData;
import com.ixmelia.richface.shared.weather.model.RichFaceWeather;
import com.ixmelia.richface.shared.weather.providers.OpenWeatherMapProvider;
import com.ixmelia.richface.shared.weather.providers.YRWeatherProvider;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WeatherUtil {

    private static final String TAG = "WeatherUtil";

    /**
     * Input is Celsius. For other units it is converted as C × 1.8 + 32, then rounded half-up to
     * an int. For example, 21.5 °C gives 22 in Celsius, and in Fahrenheit 70.7 gives 71. HALF_UP
     * rounds ties away from zero, so −2.5 becomes −3.
     */
    public static int getRoundTemp(WeatherUnit unit, double currentTemp) {
        BigDecimal temperature = WeatherUnit.CELSIUS.equals(unit) ? new BigDecimal(currentTemp) : new BigDecimal((currentTemp * 1.8) + 32);
        return temperature.setScale(0, RoundingMode.HALF_UP).intValue();
    }

    @NonNull
    public static StringBuilder getFindCityUrl(Location location, Locale locale) {
        StringBuilder findCityUrl = new StringBuilder();
        findCityUrl
                .append("http://gws2.maps.yahoo.com/findlocation")
                .append("?pf=1&locale=en_US&offset=15&flags=&q=")
                .append(String.format(locale, "%.5f", location.getLatitude())).append("%2C")
                .append(String.format(locale, "%.5f", location.getLongitude()))
                .append("&gflags=R&start=0&count=100&format=json");
        return findCityUrl;
    }

    /**
     * A null location returns null instead of throwing, while a null provider result throws. YR is
     * used only when the stored provider string matches exactly, and any other value, known or
     * not, goes to OpenWeatherMap.
     */
    public static CurrentWeatherData getWeather(Context context, Location location) throws Exception {
        if (location == null) {
            Log.d("UpdateWeatherService", "Not found last location ");
            return null;
        }

        String provider = PreferencesUtil.getPrefs(context, "WEATHER_PROVIDER", (String) WatchConstants.getInstance().getDefaultValue("WEATHER_PROVIDER"));
        RichFaceWeather richFaceWeather;

        if (WeatherProviders.YR.toString().equals(provider)) {
            richFaceWeather = new YRWeatherProvider().getCurrentWeather(location);
        } else if (WeatherProviders.OPEN_WEATHER_MAP.toString().equals(provider)) {
            richFaceWeather = OpenWeatherMapProvider.getCurrentWeather(location, context);
        } else {
            richFaceWeather = OpenWeatherMapProvider.getCurrentWeather(location, context);
        }

        if (richFaceWeather == null)
            throw new Exception("RichFaceWeather is null");

        WeatherLocation locationType = WeatherConstants.getLocationType(context);
        // In automatic mode the city comes from the provider. Otherwise the stored SELECTED_CITY
        // is used, and it is empty when nothing was saved.
        String city = (WeatherLocation.AUTOMATIC.equals(locationType)) ? richFaceWeather.getCityName() :
                PreferencesUtil.getPrefs(context, "SELECTED_CITY", "");

        boolean isDayTime = false;

        Calendar calendar = Calendar.getInstance();
        Date now = new Date();
        calendar.setTime(now);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        // Daytime covers hours 7 through 21. For example, 06:59 and 22:00 count as night, while
        // 07:00 and 21:59 count as day.
        if (currentHour < 22 && currentHour > 6) {
            isDayTime = true;
        }

        WeatherUnit unit = WeatherUnit.getUnitByName(PreferencesUtil.getPrefs(context, "WEATHER_UNIT", (String) WatchConstants.getInstance().getDefaultValue("WEATHER_UNIT")));

        // Both Celsius and Fahrenheit values are passed, along with the chosen unit's short code.
        // The weather type is sent as its ordinal, so the receiver depends on the enum order.
        return new CurrentWeatherData(richFaceWeather.getTempC(),
                richFaceWeather.getTempF(),
                richFaceWeather.getTempMinC(),
                richFaceWeather.getTempMinF(),
                richFaceWeather.getTempMaxC(),
                richFaceWeather.getTempMaxF(),
                unit.getShortCode(),
                richFaceWeather.getWeatherType(richFaceWeather.getSymbol(), isDayTime).ordinal(),
                city,
                richFaceWeather.getDayForecasts(),
                richFaceWeather.getHourForecasts());
    }

    /**
     * Logs the full JSON payload on every call.
     */
    public static String getConvertedCurrentWeatherDataAsJson(CurrentWeatherData currentWeatherData) {
        Gson gson = new Gson();
        String json = gson.toJson(currentWeatherData);
        Log.d(TAG, "Get current weather data as json : " + json);
        return json;
    }

}

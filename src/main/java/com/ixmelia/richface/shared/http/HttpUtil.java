package com.ixmelia.richface.shared.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The HTTP client of the weather and place services, and their base addresses: each is the
 * service's real address unless the system property named for it points elsewhere.
 */
public class HttpUtil {
    /**
     * These are system property names, not addresses; setting reads each one with a fallback.
     */
    public static final String OPEN_WEATHER_MAP_URL = "richface.openweathermap.url";
    public static final String OPEN_WEATHER_MAP_KEY = "richface.openweathermap.key";
    public static final String YR_URL = "richface.yr.url";
    public static final String PLACES_URL = "richface.places.url";

    /**
     * One client shared by every call, so connections are pooled; connecting and reading each
     * allow 15 seconds.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private HttpUtil() {
    }

    /**
     * Returns the system property, or defaultValue when it is unset; a null default comes back as
     * null.
     */
    public static String setting(String property, String defaultValue) {
        return System.getProperty(property, defaultValue);
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    /**
     * The body of a successful GET; anything else is an IOException.
     */
    public static String get(String url) throws IOException {
        Request request = new Request.Builder().url(url).header("User-Agent", "RichfaceShield/1.0").build();
        // try-with-resources closes the response both on return and when the exception is thrown.
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // string() reads the whole body into memory, and the body can be read only once.
            return response.body().string();
        }
    }
}

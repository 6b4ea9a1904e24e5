/*
 * Searches places by name through the place service's autosuggest. The base address comes from a
 * system property or the default. The search runs asynchronously on the shared OkHttp client. On
 * success, the JSON body is parsed with Gson into a PlaceResult and passed to the listener.
 */
package com.ixmelia.richface.shared.location;

import android.util.Log;

import com.google.gson.Gson;
import com.ixmelia.richface.shared.http.HttpUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Searches places by name with the place service's autosuggest.
 */
public class LocationUtil {
    private static final String TAG = "LocationUtil";
    private static final String DEFAULT_URL = "https://places.ls.hereapi.com/places/v1";

    public interface FoundLocationListener {
        /**
         * Called off the main thread with the places found, or with null when the search failed.
         */
        void onSuccessResult(PlaceResult result);
    }

    private LocationUtil() {
    }

    public static void findLocationsAutocomplete(String query, final FoundLocationListener listener) {
        // addQueryParameter encodes the query, so spaces and symbols in a place name reach the
        // server intact.
        HttpUrl url = HttpUrl.parse(HttpUtil.setting(HttpUtil.PLACES_URL, DEFAULT_URL) + "/autosuggest")
                .newBuilder().addQueryParameter("q", query).build();
        // enqueue returns at once; OkHttp calls back on its own threads.
        HttpUtil.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "findLocationsAutocomplete: ", e);
                listener.onSuccessResult(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The result stays null on a non-2xx status or a missing body, so the listener
                // sees the same null as on a network failure.
                PlaceResult result = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        result = new Gson().fromJson(response.body().string(), PlaceResult.class);
                    }
                } finally {
                    // The response is closed in finally, so its connection is released even if
                    // reading or parsing throws.
                    response.close();
                }
                listener.onSuccessResult(result);
            }
        });
    }
}

/*
 * Static helpers that send settings, commands and data between the watch and the phone through
 * WearConnectionHelper. Settings go through sendDataMapAsync on the path
 * "/shield_wear_settings_data". Commands and payloads go through sendMessageAsync, where for most
 * requests an empty DataMap is sent and the path alone tells the receiver what is wanted. Weather
 * and Google Fit payloads use getInstance(false), while settings and commands use
 * getInstance(true).
 */
package com.ixmelia.richface.shared.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.wearable.intent.RemoteIntent;
import com.ixmelia.richface.shared.connection.WearConnectionHelper;
import com.ixmelia.richface.shared.preference.TypeUtil;

import java.util.Set;

public class Sender {

    private Sender() {
    }

    /**
     * Same as sendData. The name only marks the direction at the call site.
     */
    public static void sendDataToPhone(Context context, String key, Object value) {
        sendData(context, key, value);
    }

    /**
     * Wraps a single key and value in a new DataMap. TypeUtil.saveObject decides how the value's
     * type is stored.
     */
    public static void sendData(Context context, String key, Object value) {
        DataMap dataMap = new DataMap();
        TypeUtil.saveObject(dataMap, key, value);
        WearConnectionHelper.getInstance(true)
                .sendDataMapAsync(context, dataMap, "/shield_wear_settings_data");
    }

    /**
     * For callers that have already filled a DataMap with several settings, sent on the same path
     * as sendData.
     */
    public static void sendDataMap(Context context, DataMap map) {
        WearConnectionHelper.getInstance(true).sendDataMapAsync(context, map, "/shield_wear_settings_data");
    }

    public static void startWatchFaceActionDataMap(Context context) {
        DataMap map = new DataMap();
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, map, "/shield_wear_start_watchface");
    }

    public static void stopWatchFaceActionDataMap(Context context) {
        DataMap map = new DataMap();
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, map, "/shield_wear_stop_watchface");
    }

    public static void sendGoogleFitDataToWear(Context context, DataMap map) {
        WearConnectionHelper.getInstance(false).sendMessageAsync(context, map, "/shield_wear_google_fit_data");
    }

    /**
     * The weather JSON string travels under the key "WEATHER_DATA", which the receiving side must
     * read with the same key.
     */
    public static void sendWeatherDataToWear(Context context, String weatherData) {
        DataMap map = new DataMap();
        TypeUtil.saveObject(map, "WEATHER_DATA", weatherData);
        WearConnectionHelper.getInstance(false).sendMessageAsync(context, map, "/shield_wear_weather_data");
    }

    public static void sendRequestForGoogleFitData(Context context) {
        DataMap map = new DataMap();
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, map, "/shield_wear_request_google_fit");
    }

    public static void sendRequestForWeatherData(Context context) {
        DataMap map = new DataMap();
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, map, "/shield_wear_request_weather");
    }

    public static void sendRequestToOpenSettingsInPhone(Context context) {
        DataMap map = new DataMap();
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, map, "/shield_wear_open_settings_on_phone");
    }

    /**
     * Despite the path name, this sends an empty map, so it works as a request for battery data
     * rather than carrying any.
     */
    public static void sendBatterLevelRequest(Context context) {
        DataMap map = new DataMap();
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, map, "/shield_wear_phone_battery_data");
    }

    /**
     * Runs on a new thread and returns at once. No result or error reaches the caller.
     */
    public static void sendRequestToOpenWearStore(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Set<Node> connectedNodes = WearConnectionHelper.getInstance(false).getAllNodes(context);
                // Store link built from this app's package name, so each device opens this app's
                // listing.
                String url = "market://details?id=" + context.getPackageName();
                // With no connected nodes, or a null set, nothing is sent.
                if (connectedNodes != null && !connectedNodes.isEmpty()) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW)
                            .addCategory(Intent.CATEGORY_BROWSABLE)
                            .setData(Uri.parse(url));

                    for (Node node : connectedNodes) {
                        // Sent to every connected node. The null result receiver means delivery is
                        // not reported back.
                        RemoteIntent.startRemoteActivity(context.getApplicationContext(), intent, null, node.getId());
                    }
                }
            }
        }).start();
    }
}

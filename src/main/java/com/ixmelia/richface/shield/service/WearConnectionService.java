/*
 * Receives data from other Wear nodes and passes it to ConstantsDataUtil. One-off messages arrive
 * in onMessageReceived, where the message path picks the handler: settings, fit and weather
 * payloads are decoded from bytes into a DataMap, and the fit and weather cases also record an
 * update time through JobTrigger. Synced data items arrive in onDataChanged, where only changed
 * items on the settings path are read and saved. The peer, node and capability callbacks just log
 * and defer to the base class.
 */
package com.ixmelia.richface.shield.service;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.WearableListenerService;
import com.ixmelia.richface.shared.settings.ConstantsDataUtil;
import com.ixmelia.richface.shared.util.JobTrigger;

import java.util.List;

public class WearConnectionService extends WearableListenerService {
    private static final String TAG = "WearConnectionService";

    @Override
    public void onPeerConnected(Node node) {
        super.onPeerConnected(node);
        Log.d(TAG, "onPeerConnected() called with: node = [" + node + "]");
    }

    @Override
    public void onConnectedNodes(List<Node> list) {
        super.onConnectedNodes(list);
        Log.d(TAG, "onConnectedNodes() called with: list = [" + list + "]");
    }

    @Override
    public void onPeerDisconnected(Node node) {
        super.onPeerDisconnected(node);
        Log.d(TAG, "onPeerDisconnected() called with: node = [" + node + "]");
    }

    @Override
    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        super.onCapabilityChanged(capabilityInfo);
        Log.d(TAG, "onCapabilityChanged() called with: capabilityInfo = [" + capabilityInfo + "]");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);
        final DataMap dataMap;
        final String path = messageEvent.getPath();
        Log.d(TAG, "Message received on path " + path);
        // The three path strings must match what the sending side uses exactly; the settings path
        // is also checked in onDataChanged, so it is handled whether it arrives as a message or a
        // data item.
        switch (path) {
            case "/shield_wear_settings_data":
                dataMap = DataMap.fromByteArray(messageEvent.getData());
                ConstantsDataUtil.setConstantsValueFromDataMap(this, dataMap);
                break;
            case "/shield_wear_google_fit_data":
                ConstantsDataUtil.setFitData(DataMap.fromByteArray(messageEvent.getData()));
                // The update time is stamped after the fit data has been stored, so the stored
                // data is in place when the time is recorded.
                JobTrigger.get().setLastGoogleFitUpdateTimeNow();
                break;
            case "/shield_wear_weather_data":
                ConstantsDataUtil.setWeatherData(DataMap.fromByteArray(messageEvent.getData()));
                // Same order as the fit case: store the weather data first, then record the time
                // through JobTrigger.
                JobTrigger.get().setLastWeatherUpdateTimeNow();
                break;
            default:
                super.onMessageReceived(messageEvent);
        }

    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        try {
            for (DataEvent event : dataEvents) {
                // Only TYPE_CHANGED events are handled, so deleted items are ignored rather than
                // clearing stored settings.
                if (event.getType() != DataEvent.TYPE_CHANGED) {
                    continue;
                }
                final DataItem item = event.getDataItem();
                Log.d(TAG, "onDataChanged: path: " + item.getUri().getPath());
                if (!"/shield_wear_settings_data".equals(item.getUri().getPath())) {
                    continue;
                }
                Log.d(TAG, "path: " + item.getUri().getPath());
                // Settings from a data item go to saveAllDataToPreference, while the message route
                // uses setConstantsValueFromDataMap.
                DataMap dataMap = DataMapItem.fromDataItem(item).getDataMap();
                ConstantsDataUtil.saveAllDataToPreference(this, dataMap);

                // The check keeps the full map dump out of the log unless DEBUG logging is on for
                // this tag.
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Settings data update:" + dataMap);
                }

            }
        } finally {
            // The buffer is closed in finally so it is released even if reading an item throws.
            dataEvents.close();
        }
    }

}

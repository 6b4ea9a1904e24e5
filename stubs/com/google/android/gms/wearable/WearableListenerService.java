/*
 * Stand-in for play-services-wearable (com.google.android.gms.wearable), which no registry serves.
 * Only what this project calls; see WearableLink for how the two devices are joined here.
 */
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

/**
 * The service that the data layer binds to deliver messages and data items on the paths its
 * manifest entry declares.
 */
public abstract class WearableListenerService extends Service {

    static WearableListenerService create(Context context, String className) {
        try {
            WearableListenerService service =
                    (WearableListenerService) Class.forName(className).getDeclaredConstructor().newInstance();
            service.attachBaseContext(context);
            service.onCreate();
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + className, e);
        }
    }

    /**
     * onBind gives null here, unlike the library, which binds the data layer to this service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }

    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
    }

    public void onPeerConnected(Node peer) {
    }

    public void onPeerDisconnected(Node peer) {
    }

    public void onConnectedNodes(List<Node> connectedNodes) {
    }
}

/*
 * Stand-in for play-services-wearable (com.google.android.gms.wearable), which no registry serves.
 * Only what this project calls; see WearableLink for how the two devices are joined here.
 */
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The link between the watch and the phone. Both sides live in this one app here, so the paired
 * device is this app too: a message reaches the WearableListenerService that the manifest
 * declares for its path, and a changed data item reaches every service declared for its path,
 * the sender's own side included, each delivered on the main thread as the system would.
 */
final class WearableLink {
    static final Node PAIRED_DEVICE = new Node() {
        @Override
        public String getId() {
            return "paired-device";
        }

        @Override
        public String toString() {
            return "Node{paired-device}";
        }
    };

    private static final String ACTION_MESSAGE_RECEIVED = "com.google.android.gms.wearable.MESSAGE_RECEIVED";
    private static final String ACTION_DATA_CHANGED = "com.google.android.gms.wearable.DATA_CHANGED";

    /** The last data item put on each path, per running application. */
    private static final Map<Context, Map<String, byte[]>> DATA_ITEMS = new WeakHashMap<>();

    private WearableLink() {
    }

    static void sendMessage(Context context, final String path, final byte[] data) {
        final Context app = context.getApplicationContext();
        final MessageEvent event = new MessageEvent() {
            @Override
            public String getPath() {
                return path;
            }

            @Override
            public byte[] getData() {
                return data;
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String service : declaredServices(app, ACTION_MESSAGE_RECEIVED, path)) {
                // A fresh listener per event, destroyed at once; the real service can outlive one
                // event.
                WearableListenerService listener = WearableListenerService.create(app, service);
                listener.onMessageReceived(event);
                listener.onDestroy();
            }
        });
    }

    static DataItem putDataItem(Context context, final String path, final byte[] data) {
        final Context app = context.getApplicationContext();
        final DataItem item = new DataItem() {
            @Override
            public Uri getUri() {
                return uri(path);
            }

            @Override
            public byte[] getData() {
                return data;
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> {
            Map<String, byte[]> items = DATA_ITEMS.computeIfAbsent(app, key -> new HashMap<>());
            // As on the real layer, putting the same bytes again changes nothing.
            if (Arrays.equals(items.put(path, data), data)) {
                return;
            }
            for (String service : declaredServices(app, ACTION_DATA_CHANGED, path)) {
                WearableListenerService listener = WearableListenerService.create(app, service);
                listener.onDataChanged(new DataEventBuffer(Collections.singletonList(new DataEvent() {
                    @Override
                    public int getType() {
                        return TYPE_CHANGED;
                    }

                    @Override
                    public DataItem getDataItem() {
                        return item;
                    }
                })));
                listener.onDestroy();
            }
        });
        return item;
    }

    /**
     * The paired device runs this app, so it offers the capabilities that the app declares in its
     * android_wear_capabilities array.
     */
    static Set<Node> nodesWithCapability(Context context, String capability) {
        int id = context.getResources().getIdentifier("android_wear_capabilities", "array", context.getPackageName());
        if (id != 0 && Arrays.asList(context.getResources().getStringArray(id)).contains(capability)) {
            return Collections.singleton(PAIRED_DEVICE);
        }
        return Collections.emptySet();
    }

    private static Uri uri(String path) {
        return Uri.parse("wear://" + PAIRED_DEVICE.getId() + path);
    }

    private static List<String> declaredServices(Context context, String action, String path) {
        Intent intent = new Intent(action, uri(path)).setPackage(context.getPackageName());
        List<String> services = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            services.add(info.serviceInfo.name);
        }
        return services;
    }
}

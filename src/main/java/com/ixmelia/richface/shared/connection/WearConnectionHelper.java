package com.ixmelia.richface.shared.connection;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.ixmelia.richface.shared.settings.constants.WatchConstants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Sends data items and messages over the Wearable data layer. An instance made for app nodes only
 * reaches the devices that run this app (found by its capabilities); the other reaches every
 * connected device.
 */
public class WearConnectionHelper {
    private static final String TAG = "WearConnectionHelper";
    private static final long TIMEOUT_SECONDS = 10;
    private static final String[] APP_CAPABILITIES = {
            WatchConstants.FIND_MY_PHONE_CAPABILITY, WatchConstants.FIND_MY_WEAR_CAPABILITY};

    /**
     * One instance per mode, made on first use; each holds only its flag.
     */
    private static WearConnectionHelper appNodesHelper;
    private static WearConnectionHelper allNodesHelper;

    private final boolean appNodesOnly;

    private WearConnectionHelper(boolean appNodesOnly) {
        this.appNodesOnly = appNodesOnly;
    }

    public static WearConnectionHelper getInstance(boolean appNodesOnly) {
        if (appNodesOnly) {
            if (appNodesHelper == null) {
                appNodesHelper = new WearConnectionHelper(true);
            }
            return appNodesHelper;
        }
        if (allNodesHelper == null) {
            allNodesHelper = new WearConnectionHelper(false);
        }
        return allNodesHelper;
    }

    /**
     * Copies the map under path and does not wait for the put to finish.
     */
    public void sendDataMapAsync(Context context, DataMap map, String path) {
        PutDataMapRequest request = PutDataMapRequest.create(path);
        request.getDataMap().putAll(map);
        Wearable.getDataClient(context).putDataItem(request.asPutDataRequest());
    }

    /**
     * Sends the map's bytes to every node; the nodes are looked up first, so this returns at once.
     */
    public void sendMessageAsync(final Context context, DataMap map, final String path) {
        // Serialised once, before the lookup, so every node gets the same bytes whatever happens
        // to map afterwards.
        final byte[] data = map.toByteArray();
        getNodes(context).addOnSuccessListener(nodes -> {
            for (Node node : nodes) {
                // Runs only when the lookup succeeds; if it fails, no message is sent and nothing
                // is logged.
                Wearable.getMessageClient(context).sendMessage(node.getId(), path, data);
            }
        });
    }

    /**
     * Blocks until the nodes are known, so it must not run on the main thread; null when the
     * lookup fails.
     */
    public Set<Node> getAllNodes(Context context) {
        try {
            // Any failure ends in null: a failed lookup, an interrupt, or a timeout after 10
            // seconds.
            return Tasks.await(getNodes(context), TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            Log.e(TAG, "getAllNodes: ", e);
            return null;
        }
    }

    /**
     * Blocking, as getAllNodes.
     */
    public boolean checkIfPhoneHasApp(Context context) {
        // Always asks the app-nodes instance, whichever instance this is, so only a node
        // advertising one of the app capabilities counts; a null set and an empty set both mean
        // no.
        Set<Node> nodes = getInstance(true).getAllNodes(context);
        return nodes != null && !nodes.isEmpty();
    }

    private Task<Set<Node>> getNodes(Context context) {
        if (!appNodesOnly) {
            // Copied into a set, so both paths return the same type.
            return Wearable.getNodeClient(context).getConnectedNodes()
                    .continueWith(task -> new HashSet<>(task.getResult()));
        }
        // One lookup per capability. A node with both capabilities comes back twice, and the set
        // keeps it once.
        List<Task<CapabilityInfo>> capabilities = new ArrayList<>();
        for (String capability : APP_CAPABILITIES) {
            capabilities.add(Wearable.getCapabilityClient(context)
                    .getCapability(capability, CapabilityClient.FILTER_REACHABLE));
        }
        // whenAllSuccess fails as a whole if any lookup fails, so one failing capability gives no
        // nodes at all.
        return Tasks.whenAllSuccess(capabilities).continueWith(task -> {
            Set<Node> nodes = new HashSet<>();
            // The results come back untyped, hence the cast.
            for (Object info : task.getResult()) {
                nodes.addAll(((CapabilityInfo) info).getNodes());
            }
            return nodes;
        });
    }
}

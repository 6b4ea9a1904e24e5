/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging), which
 * no registry serves and whose messages come from Google's servers. Whoever plays the push
 * service here hands a message or a new token to every service that the manifest declares for
 * com.google.firebase.MESSAGING_EVENT, created as the system would, on a thread of its own.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.function.Consumer;

public class FirebaseMessagingService extends Service {
    private static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    /**
     * onBind gives null here, unlike the library's service, which returns a binder for its events.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static Thread deliverMessage(Context context, RemoteMessage message) {
        return deliver(context, service -> service.onMessageReceived(message));
    }

    public static Thread deliverNewToken(Context context, String token) {
        return deliver(context, service -> service.onNewToken(token));
    }

    private static Thread deliver(Context context, Consumer<FirebaseMessagingService> event) {
        final Context app = context.getApplicationContext();
        Intent intent = new Intent(ACTION_MESSAGING_EVENT).setPackage(app.getPackageName());
        Thread thread = new Thread(() -> {
            for (ResolveInfo info : app.getPackageManager().queryIntentServices(intent, 0)) {
                try {
                    FirebaseMessagingService service = (FirebaseMessagingService)
                            Class.forName(info.serviceInfo.name).getDeclaredConstructor().newInstance();
                    service.attachBaseContext(app);
                    service.onCreate();
                    event.accept(service);
                    service.onDestroy();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        thread.start();
        return thread;
    }
}

/*
 * Passes every refreshed messaging token to RegistrationIntentService for upload in the
 * background; incoming messages get only the base class handling.
 */
package com.ixmelia.richface.shield.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMS";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);

        // Enqueued as replaceable unique work, so a token refreshed again soon afterwards takes
        // the place of this one.
        RegistrationIntentService.startOneTime(refreshedToken);
    }
}

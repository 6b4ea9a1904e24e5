/*
 * Turns each incoming push message's data map into a single system notification that opens
 * MainActivity. Unless ENABLE_NOTIFICATION is false, it records SHOW_NEW_WATCHFACE and loads an
 * optional remote icon. It then builds the notification text from the payload and lets
 * setSoundAndVibration add lights, vibration and sound before posting.
 */
package com.ixmelia.richface.shield.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;
import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.activity.MainActivity;

import java.io.IOException;
import java.util.Map;

public class MyFcmListenerService extends FirebaseMessagingService {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_ID = "article_id";
    private static final String EXTRA_ICON = "icon";
    private static final String EXTRA_SOUND = "sound";
    private static final String EXTRA_VIBRATE = "vibrate";
    private static final String EXTRA_EXPAND = "expand";
    private static String TAG = MyFcmListenerService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        sendNotification(remoteMessage.getData());
    }

    private void sendNotification(Map data) {
        // A missing preference counts as enabled; only a stored false suppresses both the
        // notification and the SHOW_NEW_WATCHFACE flag below.
        boolean notificationsEnabled = PreferencesUtil.getPrefs(MyFcmListenerService.this,
                "ENABLE_NOTIFICATION",
                true);
        if (!notificationsEnabled) {
            Log.d(TAG, "sendNotification: Logged. Skip notifications");
            return;
        }
        PreferencesUtil.savePrefs(MyFcmListenerService.this, "SHOW_NEW_WATCHFACE", true);
        Log.d(TAG, "sendNotification: " + data);
        String vibrate = (String) data.get(EXTRA_VIBRATE);
        String sound = (String) data.get(EXTRA_SOUND);
        String title = (String) data.get(EXTRA_TITLE);
        String articleId = (String) data.get(EXTRA_ID);
        String icon = (String) data.get(EXTRA_ICON);
        Bitmap bitmap = null;
        try {
            // Synchronous image load; an empty or malformed icon URL throws an
            // IllegalArgumentException or IllegalStateException rather than IOException.
            bitmap = Picasso.get().load(icon).get();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
        }

        // Uses the launcher icon whenever no bitmap was obtained from the download.
        Bitmap largeIcon = bitmap != null ? bitmap : BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        // The article_id value becomes the notification title, and the title value becomes its
        // body and expanded text.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(largeIcon)
                .setContentTitle(articleId)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(title))
                .setContentText(title);

        Intent intent = new Intent(this, MainActivity.class);

        intent.putExtra("SHOW_NEW_WATCHFACE", true);
        // NEW_TASK is needed to start an activity from a service; CLEAR_TASK drops any existing
        // task, so MainActivity starts fresh and receives the extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its extras
        // on each message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 ,
                                                                intent,
                                                                PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Boolean.valueOf gives true only for the text true in any letter case; a missing value or
        // something like yes or 1 gives false.
        setSoundAndVibration(Boolean.valueOf(vibrate), Boolean.valueOf(sound), notificationBuilder);

        // The fixed id 1 makes each new message replace the previous notification instead of
        // adding another.
        notificationManager.notify(1, notificationBuilder.build());
    }

    private void setSoundAndVibration(boolean showVibration, boolean showSound, NotificationCompat.Builder builder) {
        int notifyColor = Color.BLUE;
        // A blue light blinking 3 seconds on and 3 seconds off, applied whatever the payload says.
        builder.setLights(notifyColor, 3000, 3000);

        if (showVibration) {
            // The pattern is an initial delay followed by alternating on and off times: wait 1 s,
            // buzz 1 s, pause 1 s, buzz 1 s, pause 1 s.
            builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        }

        if (showSound) {
            builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        }
    }
}

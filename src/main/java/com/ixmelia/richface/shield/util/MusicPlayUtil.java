/*
 * Controls the phone's media playback by simulating hardware media buttons. Each public method
 * sends a key-down and then a key-up for one key code, which mimics a single full press.
 * sendEventKey delivers every event twice: once through AudioManager and once as a media-button
 * broadcast.
 */
package com.ixmelia.richface.shield.util;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.KeyEvent;

public class MusicPlayUtil {

    private static void sendEventKey(Context context, int action, int code) {
        // The same uptime serves as both the down time and the event time of the event.
        long when = SystemClock.uptimeMillis();
        // Below API level 19 nothing is sent, because dispatchMediaKeyEvent first appeared in that
        // level.
        if (Build.VERSION.SDK_INT >= 19) {
            final KeyEvent keyEvent =
                    new KeyEvent(when, when, action, code, 0);
            AudioManager audioManager =
                    (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.dispatchMediaKeyEvent(keyEvent);

            final Intent buttonIntent =
                    new Intent(Intent.ACTION_MEDIA_BUTTON, null);
            buttonIntent.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent);
            // An ordered broadcast reaches media-button receivers one at a time, so any of them
            // can stop it from going further.
            context.sendOrderedBroadcast(buttonIntent, null);
        }
    }

    public static void nextMusicPlay(final Context context) {
       sendEventKey(context, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
       sendEventKey(context, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    public static void prevMusicPlay(final Context context) {
        sendEventKey(context, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        sendEventKey(context, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    public static void pauseMusicPlay(final Context context) {
        sendEventKey(context, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        sendEventKey(context, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
    }

    public static void startMusicPlay(final Context context) {
        sendEventKey(context, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY);
        sendEventKey(context, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    public static void stopMusicPlay(final Context context) {
        sendEventKey(context, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP);
        sendEventKey(context, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_STOP);
    }
}

/*
 * Stand-in for android.support.wearable.activity.WearableActivity of the Wear support library,
 * which no registry serves: an Activity that may stay on in ambient mode, which a screen here
 * never enters. Only what this project calls.
 */
package android.support.wearable.activity;

import android.app.Activity;

public class WearableActivity extends Activity {

    /**
     * Does nothing here; the library's version enables ambient mode.
     */
    public void setAmbientEnabled() {
    }
}

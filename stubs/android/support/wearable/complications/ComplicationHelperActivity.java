/*
 * Stand-in for android.support.wearable.complications.ComplicationHelperActivity of the Wear
 * support library, which no registry serves. It would open the system's complication provider
 * chooser; this device has no complication providers, so it answers that none was chosen.
 */
package android.support.wearable.complications;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ComplicationHelperActivity extends Activity {
    private static final String EXTRA_WATCH_FACE = "watch_face";
    private static final String EXTRA_COMPLICATION_ID = "complication_id";
    private static final String EXTRA_SUPPORTED_TYPES = "supported_types";

    public static Intent createProviderChooserHelperIntent(Context context, ComponentName watchFace,
                                                           int watchFaceComplicationId, int... supportedTypes) {
        return new Intent(context, ComplicationHelperActivity.class)
                .putExtra(EXTRA_WATCH_FACE, watchFace)
                .putExtra(EXTRA_COMPLICATION_ID, watchFaceComplicationId)
                .putExtra(EXTRA_SUPPORTED_TYPES, supportedTypes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RESULT_OK but no EXTRA_PROVIDER_INFO, so a caller reading that extra gets null.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}

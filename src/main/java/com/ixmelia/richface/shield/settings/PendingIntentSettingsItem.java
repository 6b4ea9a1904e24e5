/*
 * A SettingsItem holding a non-null PendingIntent and a preference key; only the intent is marked
 * @NonNull, so the key may be null.
 */
package com.ixmelia.richface.shield.settings;

import android.app.PendingIntent;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

public class PendingIntentSettingsItem extends SettingsItem {
    public final PendingIntent intent;
    public final String prefKey;

    public PendingIntentSettingsItem(@DrawableRes int icon, String title, @NonNull PendingIntent intent, String prefKey) {
        super(icon, title);
        this.intent = intent;
        this.prefKey = prefKey;
    }
}

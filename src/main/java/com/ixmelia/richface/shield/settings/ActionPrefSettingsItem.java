/*
 * A SettingsItem that adds a non-null preference key to the icon and title kept by the base class.
 */
package com.ixmelia.richface.shield.settings;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

public class ActionPrefSettingsItem extends SettingsItem {
    public final String prefKey;

    public ActionPrefSettingsItem(@DrawableRes int icon, String title, @NonNull String prefKey) {
        super(icon, title);
        this.prefKey = prefKey;

    }
}

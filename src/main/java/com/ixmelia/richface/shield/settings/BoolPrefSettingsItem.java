/*
 * A SettingsItem that adds a non-null preference key; it has the same fields as the other
 * key-carrying items.
 */
package com.ixmelia.richface.shield.settings;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

public class BoolPrefSettingsItem extends SettingsItem {

    public final String prefKey;

    public BoolPrefSettingsItem(@DrawableRes int icon, String title, @NonNull String prefKey) {
        super(icon, title);
        this.prefKey = prefKey;
    }

}

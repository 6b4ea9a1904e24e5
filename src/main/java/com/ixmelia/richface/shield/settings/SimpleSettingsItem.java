/*
 * Carries only the icon and title kept by SettingsItem, with no key or value of its own.
 */
package com.ixmelia.richface.shield.settings;

import android.support.annotation.DrawableRes;

public class SimpleSettingsItem extends SettingsItem {

    public SimpleSettingsItem(@DrawableRes int icon, String title) {
        super(icon, title);
    }

}

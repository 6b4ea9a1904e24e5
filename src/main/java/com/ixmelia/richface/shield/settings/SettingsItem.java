package com.ixmelia.richface.shield.settings;

import android.support.annotation.DrawableRes;

/**
 * One row of a watch settings list: an icon and a title; the subclasses say what a tap does.
 */
public abstract class SettingsItem {
    /**
     * Both fields are final: a row's icon and title are fixed once the item is made.
     */
    @DrawableRes
    public final int iconResId;
    public final String title;

    public SettingsItem(@DrawableRes int iconResId, String title) {
        this.iconResId = iconResId;
        this.title = title;
    }
}

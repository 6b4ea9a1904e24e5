/*
 * A SettingsItem holding an enum value and a preference key; the key is final, but the enum field
 * can be replaced later.
 */
package com.ixmelia.richface.shield.settings;

import android.support.annotation.DrawableRes;

public class EnumSettingsItem extends SettingsItem {
    public final String prefKey;
    public Enum anEnum;

    public EnumSettingsItem(@DrawableRes int icon, String title, Enum anEnum, String prefKey) {
        super(icon, title);
        this.anEnum = anEnum;
        this.prefKey = prefKey;
    }

}

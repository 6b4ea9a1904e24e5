/*
 * A SettingsItem carrying a preference key, a colour code, a colour title value and an enum order
 * id, all fixed at construction.
 */
package com.ixmelia.richface.shield.settings;

import android.support.annotation.DrawableRes;

public class ColorSettingsItem extends SettingsItem {
    public final String prefKey;
    public final int colorCode;

    public final int enumOrderId;
    public final int colorTitle;

    /**
     * The argument order is colorCode, colorTitle, enumOrderId, so swapping the last two int
     * arguments would not be caught by the compiler.
     */
    public ColorSettingsItem(@DrawableRes int icon, String title, String prefKey, int colorCode, int colorTitle,  int enumOrderId) {
        super(icon, title);
        this.prefKey = prefKey;
        this.colorCode = colorCode;
        this.colorTitle = colorTitle;
        this.enumOrderId = enumOrderId;
    }

}

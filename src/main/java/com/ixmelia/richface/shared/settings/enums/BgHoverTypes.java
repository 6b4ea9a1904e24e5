/*
 * Maps each background numeral style to a title string and an icon drawable, and turns a saved
 * constant name back into a style. The lookup matches the exact, case-sensitive name and falls
 * back to the arabic style.
 */
package com.ixmelia.richface.shared.settings.enums;

import com.ixmelia.richface.shared.R;

public enum BgHoverTypes {
    BG_ARAB_NUMBER(R.string.title_settings_bg_arab_numbers, R.drawable.ic_settings_arab_numbers),
    BG_ROME_NUMBER(R.string.title_settings_bg_rome_numbers, R.drawable.ic_settings_rome_numbers);

    private int resourceId;
    private int drawableId;

    BgHoverTypes(int resourceId, int drawableId){
        this.resourceId = resourceId;
        this.drawableId = drawableId;
    }

    /**
     * A key that is unknown, differently cased or null returns BG_ARAB_NUMBER, so callers never
     * get null.
     */
    public static BgHoverTypes getNumbersByName(String key){
        for(BgHoverTypes type : BgHoverTypes.values()){
            if (type.name().equals(key)){
                return type;
            }
        }
        return BG_ARAB_NUMBER;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getDrawableId() {
        return drawableId;
    }
}

/*
 * Names two hand styles, each with a title string and a drawable, and restores a saved style by
 * exact constant name, falling back to TYPE_1.
 */
package com.ixmelia.richface.shared.settings.enums;

import com.ixmelia.richface.shared.R;

public enum HandTypes {
    /**
     * Both styles share the same drawable, so in a list only their title strings tell them apart.
     */
    TYPE_1(R.string.title_settings_hand_type_1, R.drawable.ic_settings_show_hands),
    TYPE_2(R.string.title_settings_hand_type_2, R.drawable.ic_settings_show_hands);

    private int resourceId;
    private int drawableId;

    HandTypes(int resourceId, int drawableId){
        this.resourceId = resourceId;
        this.drawableId = drawableId;
    }

    public static HandTypes getTypeByName(String key){
        for(HandTypes type : HandTypes.values()){
            if (type.name().equals(key)){
                return type;
            }
        }
        return TYPE_1;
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

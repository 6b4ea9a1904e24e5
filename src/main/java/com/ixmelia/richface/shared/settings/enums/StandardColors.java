/*
 * Names five standard colors, pairing an R.color resource id with a title string, and finds a
 * color from that id.
 */
package com.ixmelia.richface.shared.settings.enums;

import com.ixmelia.richface.shared.R;

public enum StandardColors {
    BLUE(R.color.blue, R.string.title_blue),
    ORANGE(R.color.orange, R.string.title_orange),
    RED(R.color.red, R.string.title_red),
    GREEN(R.color.green, R.string.title_green),
    YELLOW(R.color.yellow, R.string.title_yellow);

    private int colorCode;
    private int resourceId;


    StandardColors(int colorCode, int resourceId){
        this.colorCode = colorCode;
        this.resourceId = resourceId;
    }

    /**
     * Compares the argument with the stored R.color id, so it must be one of those ids exactly;
     * any other int returns BLUE.
     */
    public static StandardColors getColorByColorCode(int colorCode){
        for (StandardColors color : StandardColors.values()){
            if (color.colorCode == colorCode){
                return color;
            }
        }

        return BLUE;
    }

    public int getColorCode() {
        return colorCode;
    }

    public int getResourceId() {
        return resourceId;
    }
}

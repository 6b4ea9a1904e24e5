/*
 * Lists five background color themes. Each theme bundles hue, saturation and brightness
 * adjustments with a swatch color, a title string, a background color and a text color. A theme is
 * restored either from a saved constant name or from a saved ordinal, and both lookups fall back
 * to BG_COLOR_1. The setters change the shared enum constant itself, so any change made through
 * them is seen by every user of that constant for the life of the process.
 */
package com.ixmelia.richface.shared.settings.enums;

import android.graphics.Color;

import com.ixmelia.richface.shared.R;

public enum BgHueSatColors {
    /**
     * Arguments run hue, saturation, brightness, swatch color, title string, background color,
     * text color. The swatch color comes before the title, and the constructor stores them in
     * colorId and resourceId. Color.parseColor runs once, when the enum class initialises.
     */
    BG_COLOR_1(0, 0, 0, Color.parseColor("#FFA130"), R.string.title_settings_bg_color_1, Color.parseColor("#9FAFA1"), Color.parseColor("#9FAFA1")),
    BG_COLOR_2(130, 0, 0, Color.parseColor("#DDDDDD"), R.string.title_settings_bg_color_2, Color.parseColor("#eeeeee"), Color.parseColor("#9FAFA1")),
    BG_COLOR_3(50, -10, 0, Color.parseColor("#63BBFF"), R.string.title_settings_bg_color_3, Color.parseColor("#BFEFFF"), Color.parseColor("#9FAFA1")),
    BG_COLOR_4(-20,-10,0, Color.parseColor("#FF8CFF"), R.string.title_settings_bg_color_4, Color.parseColor("#E8D1EB"), Color.parseColor("#9FAFA1")),
    BG_COLOR_5(-60,30,0, Color.parseColor("#02EDFF"), R.string.title_settings_bg_color_5, Color.parseColor("#ffffff"), Color.parseColor("#9FAFA1"));

    private int hueValue;
    private int satValue;
    private int brightnessValue;
    private int resourceId;
    private int colorId;
    private final int bgColor;
    private final int textColor;

    BgHueSatColors(int hueValue, int satValue, int brightnessValue, int colorId, int resourceId, int bgColor, int textColor){
        this.hueValue = hueValue;
        this.satValue = satValue;
        this.brightnessValue = brightnessValue;
        this.colorId = colorId;
        this.resourceId = resourceId;
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    public static BgHueSatColors getHueSatByName(String key){
        for(BgHueSatColors color : BgHueSatColors.values()){
            if (color.toString().equals(key)){
                return color;
            }
        }
        return BG_COLOR_1;
    }

    /**
     * Ids are ordinals, so they follow declaration order: BG_COLOR_3 has id 2, and inserting a
     * constant above it would shift every saved id after it. A negative or out-of-range id returns
     * BG_COLOR_1.
     */
    public static BgHueSatColors getHueSatById(int id){
        for(BgHueSatColors color : BgHueSatColors.values()){
            if (color.ordinal() == id){
                return color;
            }
        }
        return BG_COLOR_1;
    }

    public int getHueValue() {
        return hueValue;
    }

    public void setHueValue(int hueValue) {
        this.hueValue = hueValue;
    }

    public int getSatValue() {
        return satValue;
    }

    public void setSatValue(int satValue) {
        this.satValue = satValue;
    }

    public int getBrightnessValue() {
        return brightnessValue;
    }

    public void setBrightnessValue(int brightnessValue) {
        this.brightnessValue = brightnessValue;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getColorId() {
        return colorId;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getTextColor() {
        return textColor;
    }
}

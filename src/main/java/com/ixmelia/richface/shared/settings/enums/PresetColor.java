/*
 * Holds twelve preset color schemes for the face. Each scheme has a background color, a main
 * color, two text colors, an additional color, a title string, and hue, saturation and brightness
 * values. A scheme is restored from a saved constant name or a saved ordinal, and both lookups
 * fall back to PRESET_COLOR_1. Unlike BgHueSatColors, this enum has no setters, so every constant
 * keeps the values it was built with.
 */
package com.ixmelia.richface.shared.settings.enums;

import android.graphics.Color;

import com.ixmelia.richface.shared.R;

public enum PresetColor {
    /**
     * Arguments run hue, saturation, brightness, background color, title string, main color, text
     * color, second text color, additional color. Every preset passes 0 for all three adjustments
     * and the same value for the second text color and the additional color.
     */
    PRESET_COLOR_1(0, 0, 0, Color.parseColor("#000000"), R.string.title_settings_bg_color_1, Color.parseColor("#D32F2F"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")),
    PRESET_COLOR_2(0, 0, 0, Color.parseColor("#000000"), R.string.title_settings_bg_color_2, Color.parseColor("#448AFF"), Color.parseColor("#FFEB3B"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")),
    PRESET_COLOR_3(0, 0, 0, Color.parseColor("#000000"), R.string.title_settings_bg_color_3, Color.parseColor("#4CAF50"), Color.parseColor("#FF5252"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")),
    PRESET_COLOR_4(0, 0, 0, Color.parseColor("#000000"), R.string.title_settings_bg_color_4, Color.parseColor("#FFEB3B"), Color.parseColor("#FF5252"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")),
    PRESET_COLOR_5(0, 0, 0, Color.parseColor("#000000"), R.string.title_settings_bg_color_5, Color.parseColor("#FF5722"), Color.parseColor("#03A9F4"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")),
    PRESET_COLOR_6(0, 0, 0, Color.parseColor("#000000"), R.string.title_settings_bg_color_6, Color.parseColor("#E91E63"), Color.parseColor("#CDDC39"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")),
    PRESET_COLOR_7(0, 0, 0, Color.parseColor("#000000"), R.string.title_settings_bg_color_7, Color.parseColor("#7C4DFF"), Color.parseColor("#00BCD4"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")),
    PRESET_COLOR_8(0, 0, 0, Color.parseColor("#607D8B"), R.string.title_settings_bg_color_8, Color.parseColor("#FFFFFF"), Color.parseColor("#CDDC39"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")),
    PRESET_COLOR_9(0, 0, 0, Color.parseColor("#D32F2F"), R.string.title_settings_bg_color_9, Color.parseColor("#8BC34A"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")),
    PRESET_COLOR_10(0, 0, 0, Color.parseColor("#536DFE"), R.string.title_settings_bg_color_10, Color.parseColor("#607D8B"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")),
    PRESET_COLOR_11(0, 0, 0, Color.parseColor("#388E3C"), R.string.title_settings_bg_color_11, Color.parseColor("#9E9E9E"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")),
    PRESET_COLOR_12(0, 0, 0, Color.parseColor("#536DFE"), R.string.title_settings_bg_color_12, Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"));

    /**
     * Holds a parsed color value rather than a resource id, and getBgColor returns it as is.
     */
    private int bgColorId;
    private int resourceId;
    /**
     * Also a parsed color value, returned by both getColorId and getProgressColorId.
     */
    private int colorId;
    private int hueValue;
    private int satValue;
    private int textColor;
    private int textColor2;
    private int additionalColor;
    private int brightnessValue;

    PresetColor(int hueValue, int satValue, int brightnessValue, int bgColorId, int resourceId, int colorId, int textColor, int textColor2, int additionalColor){
        this.hueValue = hueValue;
        this.satValue = satValue;
        this.brightnessValue = brightnessValue;
        this.bgColorId = bgColorId;
        this.resourceId = resourceId;
        this.colorId = colorId;
        this.textColor = textColor;
        this.textColor2 = textColor2;
        this.additionalColor = additionalColor;
    }

    /**
     * Matching uses toString, which for these constants equals the declared name; a null or
     * unknown key returns PRESET_COLOR_1.
     */
    public static PresetColor getPresetByName(String key){
        for(PresetColor color : PresetColor.values()){
            if (color.toString().equals(key)){
                return color;
            }
        }
        return PRESET_COLOR_1;
    }

    /**
     * Ids are ordinals in declaration order, so PRESET_COLOR_1 is 0 and PRESET_COLOR_12 is 11. An
     * id of 12 or a negative id returns PRESET_COLOR_1, and reordering the constants changes what
     * saved ids mean.
     */
    public static PresetColor getPresetColorById(int id){
        for (PresetColor color : PresetColor.values()){
            if (color.ordinal() == id){
                return color;
            }
        }
        return PRESET_COLOR_1;
    }

    public int getColorId() {
        return colorId;
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * Returns the same field as getColorId, so the progress color always equals the main color.
     */
    public int getProgressColorId() {
        return colorId;
    }

    public int getBgColor() {
        return bgColorId;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextColor2() {
        return textColor2;
    }

    public int getAdditionalColor() {
        return additionalColor;
    }

    public int getHueValue() {
        return hueValue;
    }

    public int getSatValue() {
        return satValue;
    }

    public int getBrightnessValue() {
        return brightnessValue;
    }
}

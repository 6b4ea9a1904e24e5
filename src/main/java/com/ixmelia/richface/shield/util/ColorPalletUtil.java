/*
 * Cycles the shared ConfigData colour preset one step forward on each call and copies the matching
 * PresetColor background and text colours into ConfigData. The stored index and the applied
 * palette stay paired. After a call, index k holds PRESET_COLOR_k's colours for k from 1 to 11,
 * and index 0 holds PRESET_COLOR_12's.
 */
package com.ixmelia.richface.shield.util;

import android.util.Log;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.PresetColor;

public class ColorPalletUtil {

    /**
     * Mutates the ConfigData singleton in place and returns nothing, so callers read
     * backgroundColor, textColor and colorPreset from ConfigData afterwards. A colorPreset outside
     * 0 to 11 matches no case, so nothing changes and the preset stays at that value on every
     * later call.
     */
    public static void setColorPallet() {
        // Logs the preset as it was before this call advances it.
        Log.d("ColorPalletUtil", "" + ConfigData.get().colorPreset);
        switch (ConfigData.get().colorPreset) {
            // Each case applies the palette one above its own value and stores that next value.
            // For example, preset 0 gets PRESET_COLOR_1 and becomes 1, and preset 4 gets
            // PRESET_COLOR_5 and becomes 5.
            case 0: {
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_1.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_1.getTextColor();
                ConfigData.get().colorPreset = 1;
                break;
            }
            case 1: {
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_2.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_2.getTextColor();
                ConfigData.get().colorPreset = 2;
                break;
            }
            case 2: {
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_3.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_3.getTextColor();
                ConfigData.get().colorPreset = 3;
                break;
            }
            case 3: {
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_4.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_4.getTextColor();
                ConfigData.get().colorPreset = 4;
                break;
            }
            case 4: {
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_5.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_5.getTextColor();
                ConfigData.get().colorPreset = 5;
                break;
            }
            case 5: {
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_6.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_6.getTextColor();
                ConfigData.get().colorPreset = 6;
                break;
            }
            case 6: {
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_7.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_7.getTextColor();
                ConfigData.get().colorPreset = 7;
                break;
            }
            case 7: {
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_8.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_8.getTextColor();
                ConfigData.get().colorPreset = 8;
                break;
            }
            case 8: {
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_9.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_9.getTextColor();
                ConfigData.get().colorPreset = 9;
                break;
            }
            case 9: {
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_10.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_10.getTextColor();
                ConfigData.get().colorPreset = 10;
                break;
            }
            case 10: {
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_11.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_11.getTextColor();
                ConfigData.get().colorPreset = 11;
                break;
            }
            // The last step wraps around: preset 11 gets PRESET_COLOR_12 but stores 0. The next
            // call then applies PRESET_COLOR_1 and stores 1, repeating a cycle of twelve palettes.
            case 11: {
                ConfigData.get().backgroundColor = PresetColor.PRESET_COLOR_12.getBgColor();
                ConfigData.get().textColor = PresetColor.PRESET_COLOR_12.getTextColor();
                ConfigData.get().colorPreset = 0;
                break;
            }
        }
    }
}

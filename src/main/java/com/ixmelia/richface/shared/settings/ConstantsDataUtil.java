package com.ixmelia.richface.shared.settings;

import android.content.Context;

import com.ixmelia.richface.shared.settings.constants.ColorConstants;
import com.ixmelia.richface.shared.settings.constants.CommonConstants;
import com.ixmelia.richface.shared.settings.constants.ComplicationConstants;
import com.ixmelia.richface.shared.settings.constants.GoogleFitConstants;
import com.ixmelia.richface.shared.settings.constants.WatchConstants;
import com.ixmelia.richface.shared.settings.constants.WeatherConstants;

/**
 * Moves settings between the preferences, ConfigData and the data layer, always through the
 * constants classes that own the keys.
 */
public class ConstantsDataUtil {

    private ConstantsDataUtil() {
    }

    private static CommonConstants[] getAllConstants() {
        return new CommonConstants[]{ColorConstants.getInstance(), ComplicationConstants.getInstance(),
                WatchConstants.getInstance(), WeatherConstants.getInstance(), GoogleFitConstants.getInstance()};
    }

    /**
     * Hands one key to every constants class; only the class that owns it writes ConfigData.
     */
    public static void setConfigValue(Context context, String key) {
        for (CommonConstants constants : getAllConstants()) {
            constants.setConfigValue(context, key);
        }
    }

    /**
     * Fills ConfigData with every stored setting, or its default where nothing is stored.
     */
    public static void loadConfigData(Context context) {
        for (CommonConstants constants : getAllConstants()) {
            for (String key : constants.getDefaultValueMap().keySet()) {
                constants.setConfigValue(context, key);
            }
        }
    }
}

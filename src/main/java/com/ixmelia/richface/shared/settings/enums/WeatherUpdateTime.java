/*
 * Lists the choices for how often weather is refreshed, each with an icon resource, a title string
 * resource and an interval in seconds. getTimeByName turns a stored name back into a constant.
 */
package com.ixmelia.richface.shared.settings.enums;

import com.ixmelia.richface.shared.R;

import java.util.concurrent.TimeUnit;

public enum WeatherUpdateTime {

    HOUR_1(R.drawable.ic_settings_update_1h, R.string.title_setting_1_hour, TimeUnit.HOURS.toSeconds(1)),
    HOUR_4(R.drawable.ic_settings_update_4h, R.string.title_setting_4_hours, TimeUnit.HOURS.toSeconds(4)),
    HOUR_12(R.drawable.ic_settings_update_12h, R.string.title_setting_12_hours, TimeUnit.HOURS.toSeconds(12));

    private int iconId;
    private int resourceId;
    /**
     * Interval in seconds, for example HOUR_4 holds 4 × 3600 = 14400.
     */
    private long time;

    WeatherUpdateTime(int iconId, int resourceId, long time) {
        this.iconId = iconId;
        this.resourceId = resourceId;
        this.time = time;
    }

    public int getIconId() {
        return iconId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public long getTime() {
        return time;
    }

    /**
     * Matches against the enum's toString, which here is the constant name, so "HOUR_12" gives
     * HOUR_12. A null, unknown or differently cased name matches nothing and falls back to HOUR_1.
     */
    public static WeatherUpdateTime getTimeByName(String name) {
        for (WeatherUpdateTime time : WeatherUpdateTime.values()) {
            if (time.toString().equals(name)) return time;
        }
        return HOUR_1;
    }
}

/*
 * Lists the intervals offered for refreshing fitness data, each with an icon, a title string and a
 * length in seconds. A saved choice is restored by constant name and defaults to HOUR_1 when
 * nothing matches.
 */
package com.ixmelia.richface.shared.settings.enums;

import com.ixmelia.richface.shared.R;

import java.util.concurrent.TimeUnit;

public enum GoogleFitUpdateTime {
    /**
     * TimeUnit converts each interval to seconds, so getTime returns seconds: for example, HOUR_1
     * gives 3600 and HOUR_4 gives 14400.
     */
    MIN_10(R.drawable.ic_settings_update_10m, R.string.title_setting_10_minutes, TimeUnit.MINUTES.toSeconds(15)),
    MIN_30(R.drawable.ic_settings_update_30m, R.string.title_setting_30_minutes, TimeUnit.MINUTES.toSeconds(30)),
    HOUR_1(R.drawable.ic_settings_update_1h, R.string.title_setting_1_hour, TimeUnit.HOURS.toSeconds(1)),
    HOUR_4(R.drawable.ic_settings_update_4h, R.string.title_setting_4_hours, TimeUnit.HOURS.toSeconds(4)),
    HOUR_12(R.drawable.ic_settings_update_12h, R.string.title_setting_12_hours, TimeUnit.HOURS.toSeconds(12));

    private int iconId;
    private int resourceId;
    private long time;

    GoogleFitUpdateTime(int iconId, int resourceId, long time){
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

    public static GoogleFitUpdateTime getTimeByName(String key){
        for(GoogleFitUpdateTime updateTime : GoogleFitUpdateTime.values()){
            if (updateTime.toString().equals(key)){
                return updateTime;
            }
        }
        return HOUR_1;
    }
}

/*
 * Lists the choices for how long the screen stays on, each with an icon, a title string and a
 * duration in milliseconds. A saved choice is restored by constant name and defaults to DEFAULT
 * when nothing matches, including null.
 */
package com.ixmelia.richface.shared.settings.enums;

import com.ixmelia.richface.shared.R;

import java.util.concurrent.TimeUnit;

public enum ScreenTime {
    /**
     * Durations are stored in milliseconds, unlike GoogleFitUpdateTime, which uses seconds:
     * DEFAULT is 5000 and SECONDS_60 is 60000. DEFAULT uses the same ic_none icon as
     * ComplicationType.NONE.
     */
    DEFAULT(R.drawable.ic_none, R.string.title_setting_default, TimeUnit.SECONDS.toMillis(5)),
    SECONDS_10(R.drawable.ic_settings_screen_time_10s, R.string.title_setting_10_seconds, TimeUnit.SECONDS.toMillis(10)),
    SECONDS_15(R.drawable.ic_settings_screen_time_15s, R.string.title_setting_15_seconds, TimeUnit.SECONDS.toMillis(15)),
    SECONDS_20(R.drawable.ic_settings_screen_time_20s, R.string.title_setting_20_seconds, TimeUnit.SECONDS.toMillis(20)),
    SECONDS_25(R.drawable.ic_settings_screen_time_25s, R.string.title_setting_25_seconds, TimeUnit.SECONDS.toMillis(25)),
    SECONDS_60(R.drawable.ic_settings_screen_time_60s, R.string.title_setting_60_seconds, TimeUnit.SECONDS.toMillis(60));

    private int iconId;
    private int resourceId;
    private long time;

    ScreenTime(int iconId, int resourceId, long time){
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

    public static ScreenTime getScreenTimeByName(String key){
        for(ScreenTime screenTime : ScreenTime.values()){
            if (screenTime.toString().equals(key)){
                return screenTime;
            }
        }
        return DEFAULT;
    }
}

/*
 * Enumerates eighteen watch options with no fields or methods, so only each constant's name and
 * ordinal identify it.
 */
package com.ixmelia.richface.shared.settings.enums;

public enum WatchOption {
    CLOCK,
    STOPWATCH,
    FORECAST,
    PLAYER,
    COMPASS,
    MENU,
    ACTIVE_TIME,
    STEPS,
    CALORIES,
    HEART_RATE,
    DISTANCE,
    ACTIVITY_RUNNING,
    ACTIVITY_BIKING,
    ACTIVITY_WALKING,
    MONTH_VIEW,
    WEEK_VIEW,
    TODAY_VIEW,
    DATE
}

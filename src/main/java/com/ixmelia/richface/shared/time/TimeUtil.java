/*
 * Static helpers for time constants, weekday names and zero-padded time strings. The private
 * converters widen to long before multiplying.
 */
package com.ixmelia.richface.shared.time;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtil {

    public static final int DAY_IN_HOURS = 24;
    public static final int HALF_DAY_IN_HOURS = 12;
    public static final int HOUR_IN_MINUTES = 60;
    public static final int MINUTE_IN_SECONDS = 60;

    /**
     * The caller's Calendar is changed, because its time is set to the given value. Gives the
     * short weekday name in the default locale, upper-cased, such as "MON" for an English locale.
     */
    public static String getWeekName(final long time, final Calendar cal) {
        cal.setTimeInMillis(time);
        return cal.getDisplayName(Calendar.DAY_OF_WEEK,
                Calendar.SHORT, Locale.getDefault()).toUpperCase();
    }

    /**
     * Hours are not wrapped at 24 and seconds are dropped. For example, 5,400,000 ms gives 1 hour
     * and 90 − 60 = 30 minutes, so "01:30", while 90,000,000 ms gives "25:00".
     */
    public static String formatTimeUnit(long milliseconds) {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toHours(milliseconds),
                TimeUnit.MILLISECONDS.toMinutes(milliseconds) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)));
    }

    public static String formatTwoDigitNumber(int number) {
        return String.format("%02d", number);
    }

    /**
     * 1000L makes the product long, so large second counts do not overflow int.
     */
    private static long convertSecondsToMilliseconds(int seconds) {
        return seconds * 1000L;
    }

    private static long convertMinuteToMilliseconds(int minute) {
        return (long) minute * MINUTE_IN_SECONDS * 1000;
    }

    /**
     * The cast comes before the multiplications so they run in long. For example, 600 hours is
     * 2,160,000,000 ms, which would overflow int.
     */
    private static long convertHourToMilliseconds(int hours) {
        return (long) hours * HOUR_IN_MINUTES * MINUTE_IN_SECONDS * 1000;
    }
}

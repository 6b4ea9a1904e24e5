package com.ixmelia.richface.shared.date;

import com.ixmelia.richface.shared.settings.constants.CommonConstants;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reads the parts of a time that the face shows from the calendar it is given.
 */
public class DateUtil {

    private DateUtil() {
    }

    public static int getIdxDayOfWeek(Calendar calendar) {
        // This is Calendar's own numbering, 1 for Sunday to 7 for Saturday, not 0-based.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static String getDayOfMonthAsString(Calendar calendar) {
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String getMonthShort(Calendar calendar) {
        // The name is in the device's current locale, so it follows the system language.
        return calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
    }

    public static int getMonthAsIndex(Calendar calendar) {
        // 0 for January to 11 for December.
        return calendar.get(Calendar.MONTH);
    }

    public static String getDayOfWeekShort(Calendar calendar) {
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }

    /**
     * 0 to 23 on a 24-hour clock; 1 to 12 on a 12-hour one.
     */
    public static int getHoursForDigital(Calendar calendar, boolean use24hFormat) {
        if (use24hFormat) {
            return calendar.get(Calendar.HOUR_OF_DAY);
        }
        int hour = calendar.get(Calendar.HOUR);
        // Calendar.HOUR reads 0 at noon and midnight, where a 12-hour clock shows 12. So 00:30
        // gives 12 and 13:05 gives 1.
        return hour == 0 ? 12 : hour;
    }

    /**
     * 0 to 11, for the hour hand.
     */
    public static int getHours(Calendar calendar) {
        // Unlike getHoursForDigital, 12:40 gives 0 here.
        return calendar.get(Calendar.HOUR);
    }

    public static int getMinutes(Calendar calendar) {
        return calendar.get(Calendar.MINUTE);
    }

    public static int getSeconds(Calendar calendar) {
        return calendar.get(Calendar.SECOND);
    }

    /**
     * AM or PM; nothing on a 24-hour clock.
     */
    public static String getHourFormat(Calendar calendar, boolean use24hFormat) {
        if (use24hFormat) {
            return "";
        }
        // The AM and PM text comes from CommonConstants, not from the locale.
        return calendar.get(Calendar.AM_PM) == Calendar.AM ? CommonConstants.AM : CommonConstants.PM;
    }
}

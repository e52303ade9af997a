/*
 * Turns epoch-millisecond timestamps into display strings and changes single calendar fields of
 * such timestamps, always using the device's default time zone and locale. A date format index
 * from 0 to 8 selects the same layout in every pattern array. A time format index of 0 or 1
 * selects twelve-hour or twenty-four-hour output. formatDateTime joins these pieces: a date part
 * from one array, then a weekday name and a time string from the other formatters. Each field
 * helper loads a Calendar, sets fields on it and returns the new millis.
 */
package com.britenex.share.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimeUtils
{
    /**
     * Sample output for each date format index. Indices 0 to 2 put the day first, 3 to 5 the month
     * first and 6 to 8 the year first, and within each group the separators are dot, dash and
     * slash. Every pattern array below keeps this index order.
     */
    public static final String[] DATE_FORMAT_EXAMPLES = {
            "31.12.2010", // index 0
            "31-12-2010",
            "31/12/2010",
            "12.31.2010", // index 3
            "12-31-2010",
            "12/31/2010",
            "2010.12.31", // index 6
            "2010-12-31",
            "2010/12/31"
    };

    /**
     * The index matches the aTimeFormatIndex values handled by formatTimeStyled: 0 gives
     * twelve-hour time with an a or p suffix, and 1 gives twenty-four-hour time.
     */
    public static final String[] TIME_FORMAT_EXAMPLES = {
            "12:59 AM/PM", // index 0
            "23:59" // index 1
    };

    public static final String[] DISTANCE_UNIT_NAMES = {
            "Miles", // 0
            "Kilometers" // 1
    };


    public static final String[] DATE_PATTERNS = {
            "dd.MM.yyyy", // 0
            "dd-MM-yyyy",
            "dd/MM/yyyy",
            "MM.dd.yyyy", // 3
            "MM-dd-yyyy",
            "MM/dd/yyyy",
            "yyyy.MM.dd", // 6
            "yyyy-MM-dd",
            "yyyy/MM/dd"
    };

    /**
     * Entries 3 to 5 repeat 0 to 2 because the day-first and month-first orders both put the month
     * before the year once the day is dropped.
     */
    public static final String[] MONTH_YEAR_PATTERNS = {
            "MM.yyyy", // 0
            "MM-yyyy",
            "MM/yyyy",
            "MM.yyyy", // 3
            "MM-yyyy",
            "MM/yyyy",
            "yyyy.MM", // 6
            "yyyy-MM",
            "yyyy/MM",
    };

    public static final String[] DATE_SHORT_YEAR_PATTERNS = {
            "dd.MM.yy", // 0
            "dd-MM-yy",
            "dd/MM/yy",
            "MM.dd.yy", // 3
            "MM-dd-yy",
            "MM/dd/yy",
            "yy.MM.dd", // 6
            "yy-MM-dd",
            "yy/MM/dd"
    };

    /**
     * Day and month are not padded, so index 5 gives "1/5/10" for the fifth of January 2010.
     */
    public static final String[] SHORT_DATE_PATTERNS = {
            "d.M.yy", // 0
            "d-M-yy",
            "d/M/yy",
            "M.d.yy", // 3
            "M-d-yy",
            "M/d/yy",
            "yy.M.d", // 6
            "yy-M-d",
            "yy/M/d"
    };

    /**
     * Entries 6 to 8 repeat 3 to 5 because a year-first date with its year removed leaves the
     * month before the day.
     */
    public static final String[] DAY_MONTH_PATTERNS = {
            "dd.MM", // 0
            "dd-MM",
            "dd/MM",
            "MM.dd", // 3
            "MM-dd",
            "MM/dd",
            "MM.dd", // 6
            "MM-dd",
            "MM/dd",
    };

    public static final String[] SHORT_DAY_MONTH_PATTERNS = {
            "d.M", // 0
            "d-M",
            "d/M",
            "M.d", // 3
            "M-d",
            "M/d",
            "M.d", // 6
            "M-d",
            "M/d",
    };


    /**
     * The h pattern counts hours 1 to 12 without padding. The suffix comes from Calendar.AM_PM,
     * where 0 means before noon, so 13:05 gives "1:05p" and 00:30 gives "12:30a".
     */
    public static String formatAmPmTime(long aTimeInMillis)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(aTimeInMillis);

        String result = DateFormat.format("h:mm", aTimeInMillis) + (calendar.get(Calendar.AM_PM) == 0 ? "a" : "p");
        return result;
    }

    /**
     * Works like formatAmPmTime, but hh pads the hour to two digits, so 09:05 gives "09:05a".
     */
    public static String formatAmPmTimePadded(long aTimeInMillis)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(aTimeInMillis);

        String result = DateFormat.format("hh:mm", aTimeInMillis) + (calendar.get(Calendar.AM_PM) == 0 ? "a" : "p");
        return result;
    }

    public static String formatTimeDefault(int aTimeFormatIndex, long aTimeInMillis)
    {
        return formatTimeStyled(aTimeFormatIndex,aTimeInMillis, "h:mm");
    }

    /**
     * Only the exact string "h:mm" selects the unpadded branch; any other value, including
     * "hh:mm", selects the padded one. An index other than 0 or 1 reaches the default case and
     * returns an empty string.
     */
    public static String formatTimeStyled(int aTimeFormatIndex, long aTimeInMillis, String sShortMedium)
    {
        String result = "";

        if (sShortMedium.equals("h:mm"))
        {
            switch (aTimeFormatIndex)
            {
                case 0:
                    result = formatAmPmTime(aTimeInMillis);
                    break;

                case 1:
                    // The pattern letter H counts hours from 0 to 23, so midnight formats as
                    // "0:00".
                    result = new SimpleDateFormat("H:mm").format(aTimeInMillis);
                    break;

                default:
                    break;
            }
        }
        else
        {
            switch (aTimeFormatIndex)
            {
                case 0:
                    result = formatAmPmTimePadded(aTimeInMillis);
                    break;

                case 1:
                    // HH is also 0–23, so midnight formats as the padded "00:00".
                    result = new SimpleDateFormat("HH:mm").format(aTimeInMillis);
                    break;

                default:
                    break;
            }
        }

        return result;
    }

    public static String formatDateTimeMillis(long aTimeInMillis)
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(aTimeInMillis);
    }

    /**
     * The index must be 0 to 8, or the array access throws ArrayIndexOutOfBoundsException. A new
     * SimpleDateFormat is built on each call with the default locale and time zone.
     */
    public static String formatDateWithPattern(int aDateFormatIndex, long aTimeInMillis)
    {
        return new SimpleDateFormat(DATE_PATTERNS[aDateFormatIndex]).format(aTimeInMillis);
    }

    public static String formatMonthYear(int aDateFormatIndex, long aTimeInMillis)
    {
        String result = "";

        result = new SimpleDateFormat(MONTH_YEAR_PATTERNS[aDateFormatIndex]).format(aTimeInMillis);

        return result;
    }

    public static String formatDayMonth(int aDateFormatIndex, long aTimeInMillis)
    {
        String result = "";

        result = new SimpleDateFormat(DAY_MONTH_PATTERNS[aDateFormatIndex]).format(aTimeInMillis);

        return result;
    }

    public static String formatDayMonthShort(int aDateFormatIndex, long aTimeInMillis)
    {
        String result = "";

        result = new SimpleDateFormat(SHORT_DAY_MONTH_PATTERNS[aDateFormatIndex]).format(aTimeInMillis);

        return result;
    }

    /**
     * Maps a count of one to five E letters to a DateUtils length constant, so "EEE" requests
     * LENGTH_SHORT; any other string falls back to LENGTH_SHORTEST.
     */
    public static String formatDayOfWeek(Context context, String aDayOfWeekFormat, long aTimeInMillis)
    {
        Calendar myCal = Calendar.getInstance();
        myCal.setTimeInMillis(aTimeInMillis);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which is the numbering
        // getDayOfWeekString takes.
        int dayOfWeek = myCal.get(Calendar.DAY_OF_WEEK);

        int dayFormat = 50;

        if (aDayOfWeekFormat.equals("E"))
        {
            dayFormat = DateUtils.LENGTH_SHORTEST;
        }
        else if (aDayOfWeekFormat.equals("EE"))
        {
            dayFormat = DateUtils.LENGTH_SHORTER;
        }
        else if (aDayOfWeekFormat.equals("EEE"))
        {
            dayFormat = DateUtils.LENGTH_SHORT;
        }
        else if (aDayOfWeekFormat.equals("EEEE"))
        {
            dayFormat = DateUtils.LENGTH_MEDIUM;
        }
        else if (aDayOfWeekFormat.equals("EEEEE"))
        {
            dayFormat = DateUtils.LENGTH_LONG;
        }
        else
        {
            dayFormat = DateUtils.LENGTH_SHORTEST;
        }

        return DateUtils.getDayOfWeekString(dayOfWeek, dayFormat);
    }

    /**
     * month is zero-based like the Calendar constants, so 1 means February, and any value outside
     * 0 to 11 throws. February gets 29 days whenever the year divides by 4: 2024 gives 29 and 2023
     * gives 28.
     */
    public static int daysInMonth(int month, int year)
    {
        int days;

        switch (month)
        {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                days = 31;
                break;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                days = 30;
                break;
            case Calendar.FEBRUARY:
                days = (year % 4 == 0) ? 29 : 28;
                break;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }

        return days;
    }

    /**
     * A negative argument leaves that field as it is in aTimeInMillis, so withFields(t, -1, -1,
     * -1, 14, 30) keeps t's date and sets the time to 14:30. Seconds and milliseconds are always
     * cleared. Calendar is lenient by default, so out-of-range values roll over; for example, day
     * 31 in April becomes 1 May.
     */
    public static long withFields(long aTimeInMillis, int aYear, int aMonth, int aDayOfMonth, int aHourOfDay, int aMinute)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(aTimeInMillis);

        if (aYear >= 0)
            calendar.set(Calendar.YEAR, aYear);
        if (aMonth >= 0)
            calendar.set(Calendar.MONTH, aMonth);
        if (aDayOfMonth >= 0)
            calendar.set(Calendar.DAY_OF_MONTH, aDayOfMonth);
        if (aHourOfDay >= 0)
            calendar.set(Calendar.HOUR_OF_DAY, aHourOfDay);
        if (aMinute >= 0)
            calendar.set(Calendar.MINUTE, aMinute);

        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Keeps the target's date and takes the source's hour and minute. With includeSeconds false, a
     * target at 08:00 and a source at 17:45:12 give the target's day at 17:45:00.000.
     */
    public static long copyTimeOfDay(long aTargetTimeLong, long aSourceTimeForTimeOfDay, boolean includeSeconds)
    {
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTimeInMillis(aTargetTimeLong);
        Calendar sourceCalendar = Calendar.getInstance();
        sourceCalendar.setTimeInMillis(aSourceTimeForTimeOfDay);

        targetCalendar.set(Calendar.HOUR_OF_DAY, sourceCalendar.get(Calendar.HOUR_OF_DAY));
        targetCalendar.set(Calendar.MINUTE, sourceCalendar.get(Calendar.MINUTE));

        if (includeSeconds)
        {
            targetCalendar.set(Calendar.SECOND, sourceCalendar.get(Calendar.SECOND));
            targetCalendar.set(Calendar.MILLISECOND, sourceCalendar.get(Calendar.MILLISECOND));
        }
        else
        {
            targetCalendar.set(Calendar.SECOND, 0);
            targetCalendar.set(Calendar.MILLISECOND, 0);
        }

        return targetCalendar.getTimeInMillis();
    }

    public static long copyHourMinute(long aTargetTimeLong, long aSourceTimeForTimeOfDay)
    {
        return copyTimeOfDay(aTargetTimeLong, aSourceTimeForTimeOfDay, false);
    }

    public static long truncateSeconds(long aTargetTimeLong)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(aTargetTimeLong);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * The week number depends on the default locale's first day of the week and its minimal days
     * in the first week, so the same instant can give different numbers on different devices.
     */
    public static int weekOfYear(long aTimeInMillis)
    {
        int result = 0;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(aTimeInMillis);
        result = cal.get(Calendar.WEEK_OF_YEAR);

        return result;
    }

    /**
     * All three parts are always formatted, then joined as date, a space, the weekday, a comma and
     * space, then the time. Indices 0 and 0 with "EEE" and "h:mm" give something like "31.12.2010
     * Fri, 11:59p". With includeYear false, the day-month array is used at the same index.
     */
    public static String formatDateTime(
            Context aContext, long aTimeStamp,
            int dateFormatIndex, int timeFormatIndex, String aDayOfWeekFormat, String timeFormatMedium,
            boolean includeYear, boolean includeDayOfWeek, boolean includeTime)
    {
        String dateString;

        if(includeYear){
            dateString = DateTimeUtils.formatDateWithPattern(dateFormatIndex, aTimeStamp);
        }else{
            dateString = DateTimeUtils.formatDayMonth(dateFormatIndex, aTimeStamp);
        }

        String dayOfWeek = DateTimeUtils.formatDayOfWeek(aContext, aDayOfWeekFormat, aTimeStamp);

        String timeString = DateTimeUtils.formatTimeStyled(timeFormatIndex, aTimeStamp, timeFormatMedium);

        if(includeDayOfWeek){
            dateString = dateString + " " + dayOfWeek;
        }

        if(includeTime){
            dateString = dateString + ", "+timeString;
        }

        return dateString;
    }

    /**
     * Keeps the current hour and zeroes the minutes, seconds and milliseconds, so 14:47:33 becomes
     * 14:00:00.000; it never moves forward to the next hour.
     */
    public static long roundToHour(long aTimeInMillis)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(aTimeInMillis);
        return DateTimeUtils.withFields(aTimeInMillis, -1, -1, -1, calendar.get(Calendar.HOUR_OF_DAY), 0);
    }

}

/*
 * Turns millisecond timestamps into display strings, with fixed patterns or, in formatDateTime,
 * relative to the device clock. Every method formats through format(), which uses the device's
 * default time zone. formatDateTime first measures the elapsed time, then falls back to local day
 * and year boundaries.
 */
package com.renlavex.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats server timestamps (milliseconds since the epoch) for display, in the device's time zone.
 */
public class DateUtil {

    /**
     * 60,000 ms; HOUR below is 3,600,000 ms.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * Date and time of a message or a post, e.g. "2018-05-06 14:30".
     */
    public static String getTimeStr(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Full date and time with seconds, e.g. "2018-05-06 14:30:05".
     */
    public static String getTimeDetail(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Date only, e.g. "2018-05-06".
     */
    public static String get_year_month_day(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * Date only with dots between the parts, e.g. "2018.05.06".
     */
    public static String getCommaYMD(long time) {
        return format(time, "yyyy.MM.dd");
    }

    /**
     * Time relative to now for comments and posts: "刚刚" under a minute, "n分钟前" under an hour,
     * "n小时前" earlier today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" earlier this year, else
     * "yyyy-MM-dd HH:mm". Times in the future are shown as a full date and time.
     */
    public static String formatDateTime(long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        if (diff < 0) {
            // Any time later than the device clock takes this branch.
            return getTimeStr(time);
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        // Zeroing the time fields gives local midnight today. Subtracting one day below gives
        // yesterday's midnight, with Calendar handling month and year boundaries.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        today.add(Calendar.DAY_OF_MONTH, -1);
        long startOfYesterday = today.getTimeInMillis();

        // The elapsed-time checks come first, so an event 50 minutes ago shows "50分钟前" even when
        // it was before midnight.
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division truncates: 119 seconds gives 1, and 59 min 59 s gives 59.
            return diff / MINUTE + "分钟前";
        }
        // Example: now 14:30 and time 09:10 today give a diff of 5 h 20 min, shown as "5小时前".
        if (time >= startOfToday) {
            return diff / HOUR + "小时前";
        }
        // Example: now 02:00 and time 23:30 the night before give a diff of 2 h 30 min. That
        // passes the hour checks and lies before today's midnight but after yesterday's, so it
        // shows "昨天 23:30".
        if (time >= startOfYesterday) {
            return "昨天 " + format(time, "HH:mm");
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(now);
        // For anything older than yesterday, the same calendar year drops the year from the string
        // and any other year keeps it.
        if (then.get(Calendar.YEAR) == current.get(Calendar.YEAR)) {
            return format(time, "MM-dd HH:mm");
        }
        return getTimeStr(time);
    }

    private static String format(long time, String pattern) {
        // SimpleDateFormat is not thread-safe, so each call builds its own instance, and these
        // methods can run on any thread.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}

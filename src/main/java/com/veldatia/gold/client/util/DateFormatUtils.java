package com.veldatia.gold.client.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the times the server sends (ISO 8601, e.g. 2017-05-02T10:20:30.000+08:00 or
 * 2017-05-02T02:20:30Z) and the local times the app writes itself (2017-05-02T10:20:30, no zone),
 * and shows them the way chat and order rows do.
 */
public class DateFormatUtils {

    private static final Pattern ISO_TIME = Pattern.compile(
            "^(\\d{4}-\\d{2}-\\d{2})[T ](\\d{2}:\\d{2}:\\d{2})(\\.\\d+)?(Z|[+-]\\d{2}:?\\d{2})?$");

    private static final long FIVE_MINUTES = 5 * 60 * 1000L;

    private DateFormatUtils() {
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Chat bubbles: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" earlier this year,
     * "yyyy-MM-dd HH:mm" before. A time that does not read is shown as it is.
     */
    public static String dateString2String(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        int days = daysBeforeToday(date);
        if (days == 0) {
            return format(date, "HH:mm");
        } else if (days == 1) {
            return "昨天 " + format(date, "HH:mm");
        } else if (isThisYear(date)) {
            return format(date, "MM-dd HH:mm");
        }
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * Talk list: "HH:mm" today, "昨天" yesterday, "MM-dd" earlier this year, "yyyy-MM-dd" before.
     * A time that does not read is shown as it is.
     */
    public static String showTalkTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        int days = daysBeforeToday(date);
        if (days == 0) {
            return format(date, "HH:mm");
        } else if (days == 1) {
            return "昨天";
        } else if (isThisYear(date)) {
            return format(date, "MM-dd");
        }
        return format(date, "yyyy-MM-dd");
    }

    /**
     * Whether two message times lie at most five minutes apart. False when either does not read,
     * so the time is shown.
     */
    public static boolean isBetweenFiveMinute(String first, String second) {
        Date a = parse(first);
        Date b = parse(second);
        if (a == null || b == null) {
            return false;
        }
        return Math.abs(b.getTime() - a.getTime()) <= FIVE_MINUTES;
    }

    /**
     * Reads the start of time with inPattern and writes it with outPattern, e.g.
     * ("2017-05-02T10:20:30.000+08:00", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd") gives "2017-05-02".
     * A time that does not read is returned as it is.
     */
    public static String string2String(String time, String inPattern, String outPattern) {
        try {
            Date date = new SimpleDateFormat(inPattern, Locale.CHINA).parse(time);
            return format(date, outPattern);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * A server time shown in the phone's time zone with the given pattern. A time that does not
     * read is shown as it is.
     */
    public static String timezoneFormat(String time, String outPattern) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return format(date, outPattern);
    }

    /**
     * A time with a zone (Z or an offset) is read in that zone, one without in the phone's zone.
     */
    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        Matcher matcher = ISO_TIME.matcher(time.trim());
        if (!matcher.matches()) {
            return null;
        }
        String local = matcher.group(1) + " " + matcher.group(2);
        String zone = matcher.group(4);
        try {
            if (zone == null) {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(local);
            }
            zone = "Z".equals(zone) ? "+0000" : zone.replace(":", "");
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.CHINA).parse(local + zone);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Calendar days between the date and today: 0 for today, 1 for yesterday.
     */
    private static int daysBeforeToday(Date date) {
        Calendar day = startOfDay(date);
        Calendar today = startOfDay(new Date());
        long diff = today.getTimeInMillis() - day.getTimeInMillis();
        return (int) Math.round(diff / (24 * 60 * 60 * 1000.0));
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static boolean isThisYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) == year;
    }
}

/*
 * Date helpers built on Calendar and SimpleDateFormat: they format the current time shifted by
 * years or days, count calendar days between two instants, and format millisecond timestamps as
 * dates. All use the device's default time zone and create a new formatter on each call.
 */
package com.drarevan.loannote.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DataUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String addYearsFromNow(int years) {
        return addFromNow(Calendar.YEAR, years);
    }

    public static String addDaysFromNow(int days) {
        return addFromNow(Calendar.DAY_OF_MONTH, days);
    }

    private static String addFromNow(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        // Returns the shifted time as yyyy-MM-dd HH:mm:ss with the time of day unchanged;
        // Calendar.add rolls over into the next month or year as needed.
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 两个时间相差的自然天数（按日期算，不看时分），from 在前为正
     */
    public static int daysBetween(long from, long to) {
        // Both ends are moved to midnight first, so 23:50 on one day to 00:10 on the next counts
        // as 1. Rounding rather than truncating absorbs a 23- or 25-hour daylight-saving day, e.g.
        // 23/24 = 0.958 rounds to 1.
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (24.0 * 60 * 60 * 1000));
    }

    /**
     * 时间格式为 yyyy-MM-dd HH:mm 或带秒，解析失败为 0
     */
    public static int daysBetween(String from, String to) {
        // A pattern without seconds still parses strings that include them, because parse stops
        // after the minutes and ignores the rest.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            return daysBetween(format.parse(from).getTime(), format.parse(to).getTime());
        } catch (ParseException e) {
            return 0;
        }
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    public static String formatDateString(String time) {
        return formatDate(Long.parseLong(time));
    }
}

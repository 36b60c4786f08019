/*
 * Static date helpers that parse and format with fixed patterns in the China locale.
 */
package com.drarevan.loannote.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * 两个 yyyy-MM-dd 日期相差的天数
     */
    public static int daysBetween(String start, String end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        long diff = format.parse(end).getTime() - format.parse(start).getTime();
        // Dividing by a day in milliseconds and rounding means a span one hour short or long, as
        // across a daylight-saving shift, still counts in whole days; from the 1st of a month to
        // the 3rd gives 2.
        return (int) Math.round(diff / (24.0 * 60 * 60 * 1000));
    }

    /**
     * 毫秒时间戳按 pattern 格式化
     */
    public static String formatTime(String millis, String pattern) {
        // millis is a decimal epoch-millisecond string, and Long.parseLong throws
        // NumberFormatException if it is not one.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }
}

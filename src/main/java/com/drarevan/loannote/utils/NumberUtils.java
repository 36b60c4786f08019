/*
 * Parses typed numbers leniently. Null, empty or malformed input all give 0 instead of throwing.
 */
package com.drarevan.loannote.utils;

/**
 * 解析输入的数字，空或格式不对时返回 0
 */
public class NumberUtils {

    public static double parse(String s) {
        try {
            // Trims whitespace first, so " 12.5 " parses; catching NullPointerException is what
            // makes null return 0.
            return Double.parseDouble(s.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    public static float parseFloat(String s) {
        return (float) parse(s);
    }

    /**
     * 整数部分，如 "99.9" 为 99
     */
    public static int toInt(String s) {
        // The cast truncates toward zero, so "-1.7" gives -1.
        return (int) parse(s);
    }
}

/*
 * Small text helpers for emptiness checks, trimmed TextView text, and mobile number checking and
 * masking.
 */
package com.drarevan.loannote.utils;

import android.text.TextUtils;
import android.widget.TextView;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    public static String getTextTrimmed(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static boolean isPhoneNumber(String s) {
        // Requires exactly 11 digits with a leading 1; anything shorter, longer or containing
        // other characters fails.
        return s != null && s.matches("^1\\d{10}$");
    }

    /**
     * 隐藏手机号中间四位，如 138****8000
     */
    public static String maskPhoneNumber(String phone) {
        // Null or shorter input is returned unchanged; longer input keeps everything from index 7
        // on, so a 12-digit string shows five trailing digits.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}

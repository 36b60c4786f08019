/*
 * Input checks for password shape, allowed characters, and whether every field in a list is
 * filled.
 */
package com.drarevan.loannote.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class TextCheckUtil {

    /**
     * 6到12位字母或数字
     */
    public static boolean isValidPassword(String s) {
        return s != null && s.matches("^[A-Za-z0-9]{6,12}$");
    }

    /**
     * 只允许汉字、字母、数字、空格和常用标点
     */
    public static boolean isLegalText(String s) {
        // The * quantifier also accepts an empty string.
        return s != null && s.matches("^[\\u4e00-\\u9fa5A-Za-z0-9 ，。！？、,.!?]*$");
    }

    public static boolean allFilled(List<View> views) {
        for (View view : views) {
            // Each view is cast to TextView, so any other View throws ClassCastException; text
            // that is only whitespace counts as empty.
            if (TextUtils.isEmpty(((TextView) view).getText().toString().trim())) {
                return false;
            }
        }
        return true;
    }
}

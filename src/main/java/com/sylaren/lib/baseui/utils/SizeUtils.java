/*
 * Converts dp and sp to whole pixels with the system metrics, rounding half up: 2 dp at density
 * 2.75 is (int)(5.5 + 0.5) = 6.
 */
package com.sylaren.lib.baseui.utils;

import android.content.res.Resources;

public class SizeUtils {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}

/*
 * Formats amounts with exactly two decimals; the String form parses first, so null or bad text
 * gives 0.00.
 */
package com.drarevan.loannote.utils;

import java.text.DecimalFormat;

public class MoneyUtils {

    /**
     * 保留两位小数，如 1000 为 "1000.00"
     */
    public static String formatMoney(double amount) {
        return new DecimalFormat("0.00").format(amount);
    }

    public static String formatMoney(String amount) {
        return formatMoney(NumberUtils.parse(amount));
    }
}

/*
 * Returns the CHANNEL manifest meta-data value through ApkUtils, or an empty string when it is
 * missing.
 */
package com.drarevan.loannote.utils;

import android.content.Context;

public class ChannelUtils {

    /**
     * 清单中 meta-data "CHANNEL" 的值
     */
    public static String getChannelId(Context context) {
        return ApkUtils.getMetaData(context, "CHANNEL");
    }
}

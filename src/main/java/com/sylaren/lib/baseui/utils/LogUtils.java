/*
 * Sends debug messages to Log.d under a fixed tag or a given one; String.valueOf turns a null
 * message into "null".
 */
package com.sylaren.lib.baseui.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void log(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}

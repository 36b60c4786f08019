/*
 * Reads app information through PackageManager: the version name and values from the application's
 * manifest meta-data, each falling back to an empty string when the lookup fails.
 */
package com.drarevan.loannote.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ApkUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 清单中 meta-data "APP_KEY" 的值
     */
    public static String getAppKey(Context context) {
        return getMetaData(context, "APP_KEY");
    }

    /**
     * 读取清单 application 下的 meta-data，没有时为空串
     */
    static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data, so it is checked before
            // get. A missing key also gives an empty string, and a non-string value such as a
            // number comes back through toString.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

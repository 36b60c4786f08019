/*
 * Gives the device an id: the system ANDROID_ID when it has one, otherwise a random UUID. The UUID
 * is made on the first call that needs it and saved through SPUtils, so later calls return the
 * same value.
 */
package com.sylaren.lib.baseui.utils;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class DeviceId {

    private static final String KEY_DEVICE_ID = "baseui_device_id";

    /**
     * ANDROID_ID, or else a random id made once and kept in SharedPreferences.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (EmptyUtils.isEmpty(id)) {
            id = SPUtils.getString(context, KEY_DEVICE_ID);
            if (EmptyUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                SPUtils.putString(context, KEY_DEVICE_ID, id);
            }
        }
        return id;
    }
}

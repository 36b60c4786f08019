// Stand-in for the Megvii licence SDK's Manager, which is not served here: only the members this app calls.
// Its licence server always refuses here, so no licence is ever taken.
package com.megvii.licensemanager;

import android.content.Context;
import android.util.Log;

public class Manager {
    private static final String TAG = "MegviiManager";

    private final Context context;
    private ILicenseManager licenseManager;

    public Manager(Context context) {
        this.context = context;
    }

    public void registerLicenseManager(ILicenseManager licenseManager) {
        this.licenseManager = licenseManager;
    }

    /**
     * The request context the licence server would be sent for this device.
     */
    public String getContext(String uuid) {
        return context.getPackageName() + ";" + uuid;
    }

    /**
     * The licence server refuses: nothing is cached and false is returned.
     */
    public boolean takeLicenseFromNetwork(String uuid) {
        Log.w(TAG, "licence refused for " + getContext(uuid) + ", registered: " + (licenseManager != null));
        return false;
    }
}

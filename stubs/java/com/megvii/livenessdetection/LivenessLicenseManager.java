// Stand-in for the Megvii liveness licence manager, which is not served here: only the members this app calls.
package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class LivenessLicenseManager implements ILicenseManager {

    public LivenessLicenseManager(Context context) {
    }

    /**
     * No licence is ever held here: always 0.
     */
    @Override
    public long checkCachedLicense() {
        return 0;
    }
}

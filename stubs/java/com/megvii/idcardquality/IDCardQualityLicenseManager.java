// Stand-in for the Megvii ID-card quality licence manager, which is not served here: only the members this app calls.
package com.megvii.idcardquality;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class IDCardQualityLicenseManager implements ILicenseManager {

    public IDCardQualityLicenseManager(Context context) {
    }

    /**
     * No licence is ever held here: always 0.
     */
    @Override
    public long checkCachedLicense() {
        return 0;
    }
}

// Stand-in for the Megvii ID-card scan screen, which is not served here.
// No licence is ever held, so it closes at once without RESULT_OK.
package com.megvii.idcardlib;

import android.app.Activity;
import android.os.Bundle;

import com.megvii.idcardquality.IDCardQualityLicenseManager;

public class IDCardScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new IDCardQualityLicenseManager(this).checkCachedLicense() == 0) {
            finish();
        }
    }
}

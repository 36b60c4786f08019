// Stand-in for the Megvii liveness-detection screen, which is not served here.
// No licence is ever held, so it closes at once without RESULT_OK.
package com.megvii.livenesslib;

import android.app.Activity;
import android.os.Bundle;

import com.megvii.livenessdetection.LivenessLicenseManager;

public class LivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new LivenessLicenseManager(this).checkCachedLicense() == 0) {
            finish();
        }
    }
}

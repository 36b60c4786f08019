// Stand-in for the Megvii bank-card scan screen, which is not served here.
// The bank-card SDK holds no licence here either, so it closes at once without RESULT_OK.
package com.megvii.demo;

import android.app.Activity;
import android.os.Bundle;

public class BankCardScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

// Stand-in for the TalkingData analytics SDK (TCAgent), which is not served here: only the members this app calls.
// It sends nothing; with LOG_ON it only logs the calls.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    private static final String TAG = "TCAgent";

    public static boolean LOG_ON = false;

    public static void init(Context context) {
        if (LOG_ON) {
            Log.d(TAG, "init " + context.getPackageName());
        }
    }

    /**
     * Unlike TCAgent, passing true here reports no uncaught exceptions.
     */
    public static void setReportUncaughtExceptions(boolean enabled) {
        if (LOG_ON) {
            Log.d(TAG, "setReportUncaughtExceptions " + enabled);
        }
    }
}

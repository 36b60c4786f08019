/*
 * Central place for starting this app's screens, so extra keys and intent flags stay the same
 * everywhere. Most methods build an explicit Intent and start it from the given context. The
 * static loginRedirected flag is shared with RxSubscriber so that token expiry opens the login
 * screen only once.
 */
package com.drarevan.loannote.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarevan.loannote.activity.AskForLoanActivity;
import com.drarevan.loannote.activity.MainActivity;
import com.drarevan.loannote.activity.WebViewActivity;
import com.drarevan.loannote.activity.home.QrCodeShareActivity;
import com.drarevan.loannote.activity.login.LoginActivity;

public class IntentUtils {

    /**
     * 已因 token 失效打开过登录页，登录页销毁时复位
     */
    public static boolean loginRedirected = false;

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * Bundle 放在 extra "Bundle" 中
     */
    public static void startActivityWithBundle(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("Bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * 回到已有的首页，关闭其上的界面
     */
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP closes the screens stacked above an existing MainActivity, and SINGLE_TOP
        // delivers the intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a context that is not an Activity requires NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startWebViewActivity(Context context, String title, String url) {
        // The argument order differs: title comes before url here but after it in
        // WebViewActivity.open, and the final true is passed as is.
        WebViewActivity.open(context, url, title, true);
    }

    public static void startAskForLoanActivity(Context context) {
        startActivity(context, AskForLoanActivity.class);
    }

    public static void startQrCodeShareActivity(Context context, String loanId) {
        Intent intent = new Intent(context, QrCodeShareActivity.class);
        intent.putExtra("loanId", loanId);
        context.startActivity(intent);
    }
}

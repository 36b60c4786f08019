/*
 * Builds and shows an update prompt whose only way forward opens a download link in the browser.
 * force makes the dialog non-cancelable and drops the later button, so it cannot be dismissed with
 * back or an outside touch.
 */
package com.drarevan.loannote.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

/**
 * 版本更新提示，强制更新时不能取消、没有关闭按钮
 */
public class UpdateApkDialog {

    private final Activity activity;

    private UpdateApkDialog(Activity activity) {
        this.activity = activity;
    }

    public static UpdateApkDialog create(Activity activity) {
        return new UpdateApkDialog(activity);
    }

    /**
     * 点击更新后用浏览器打开下载地址
     */
    public void showUpdate(final String url, boolean force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("是否立即更新？")
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any app that handles ACTION_VIEW for the URL's scheme may open it.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}

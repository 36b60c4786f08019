/*
 * Wraps a lazily created modal Dialog whose layout id comes from UiCoreHelper's proxy and whose
 * message view is found by the tag tv_tips.
 */
package com.sylaren.lib.baseui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylaren.lib.baseui.R;
import com.sylaren.lib.baseui.helper.UiCoreHelper;

public class WaitProgressDialog {

    private Context context;
    private Dialog dialog;
    private TextView tipsView;

    public WaitProgressDialog(Context context) {
        this.context = context;
    }

    public void show(String message, boolean cancelable) {
        createDialog(message, cancelable);
        dialog.show();
    }

    private void createDialog(String message, boolean cancelable) {
        // Builds the dialog only once, so the message and cancelable flag of the first call stick
        // and later show calls reuse them; touching outside never cancels it.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.DialogStyle);
            View view = LayoutInflater.from(context).inflate(UiCoreHelper.getProxy().getWaitDialogLayoutId(), null);
            dialog.setContentView(view);

            tipsView = view.findViewWithTag("tv_tips");
            if (TextUtils.isEmpty(message)) {
                message = "正在加载";
            }
            tipsView.setText(message);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    public boolean isShowing() {
        // Creates the dialog with defaults if it is absent, so a later show keeps the default text
        // and a non-cancelable dialog.
        if (dialog == null) {
            createDialog("正在加载", false);
        }
        return dialog.isShowing();
    }

    public void dismiss() {
        // Does nothing if the dialog was never created or is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}

/*
 * Builds a full-width share popup with two share entries, both routed to the caller's listener,
 * and a cancel entry. It dims the host Activity's window from the moment it is constructed, not
 * when it is shown, and every dismissal sets the window's alpha back to 1 through the dismiss
 * listener.
 */
package com.drarevan.loannote.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarevan.loannote.R;

public class RewritePopwindow extends PopupWindow {
    private View contentView;

    /**
     * Constructing the popup dims the window at once, even if it is never shown.
     */
    public RewritePopwindow(Activity context, View.OnClickListener clickListener) {
        super(context);
        initView(context, clickListener);
    }

    private void initView(final Activity context, View.OnClickListener clickListener) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView=inflater.inflate(R.layout.popup_window_share, null);
        LinearLayout wxLayout=contentView .findViewById(R.id.weixinghaoyou) ;
        LinearLayout wxmLayout=contentView .findViewById(R.id.pengyouquan) ;
        TextView cancle=contentView.findViewById(R.id.share_cancle);
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                setWindowAlpha(context, 1);
            }
        });
        // Both entries share one listener, so the caller must tell them apart by view id.
        wxLayout.setOnClickListener(clickListener);
        wxmLayout.setOnClickListener(clickListener);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Being focusable lets the popup take key input such as back while it is open.
        setFocusable(true);
        setTouchable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Half-transparent host window while the popup exists; onDismiss sets it back to fully
        // opaque.
        setWindowAlpha(context, 0.5f);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // 添加pop窗口关闭事件
                setWindowAlpha(context, 1f);
            }
        });

    }
    /**
     * Writes the given alpha into the Activity window's attributes: 1 is fully opaque and 0.5 is
     * half. FLAG_DIM_BEHIND is added on every call and is never cleared here.
     */
    public void setWindowAlpha(Activity mContext, float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }

}

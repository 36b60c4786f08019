/*
 * Wires the views of WebViewActivity's layout into its fields and sends clicks on the back and
 * close icons to its onViewClicked method. The constructor runs on the UI thread after the layout
 * exists. unbind reverses it by nulling every field and removing both click listeners. The two
 * clickable views are also kept in this object's own fields, because unbind still needs them after
 * the activity's fields are cleared.
 */
package com.drarevan.loannote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
    protected T target;

    private View viewIvCusBack;
    private View viewIvCusClose;

    @UiThread
    public WebViewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        View view = Utils.findRequiredView(source, R.id.iv_cus_back, "field 'mIvCusBack' and method 'onViewClicked'");
        target.mIvCusBack = Utils.castView(view, R.id.iv_cus_back, "field 'mIvCusBack'", ImageView.class);
        viewIvCusBack = view;
        // The debouncing listener ignores further clicks until the main thread has run its
        // re-enable post, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cus_close, "field 'mIvCusClose' and method 'onViewClicked'");
        target.mIvCusClose = Utils.castView(view, R.id.iv_cus_close, "field 'mIvCusClose'", ImageView.class);
        viewIvCusClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvCusTitle = Utils.findRequiredViewAsType(source, R.id.tv_cus_title, "field 'mTvCusTitle'", TextView.class);
        target.mRlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'mRlHeader'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of calling into views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mProgressBar = null;
        target.mWebView = null;
        target.mIvCusBack = null;
        target.mIvCusClose = null;
        target.mTvCusTitle = null;
        target.mRlHeader = null;

        viewIvCusBack.setOnClickListener(null);
        viewIvCusBack = null;
        viewIvCusClose.setOnClickListener(null);
        viewIvCusClose = null;

        this.target = null;
    }
}

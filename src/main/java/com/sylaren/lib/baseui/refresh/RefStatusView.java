/*
 * Shows an empty-data or error message with an icon as an overlay inside a RefreshLayout. The
 * overlay sits in a ViewStub and is inflated on the first showEmpty or showError call through
 * ensureInflated, which keeps the image, loading and message views for later calls. Each show
 * method stops any running animation, hides the loading image and makes the overlay visible; hide
 * does nothing until the overlay has been inflated.
 */
package com.sylaren.lib.baseui.refresh;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylaren.lib.baseui.R;

public class RefStatusView {
    private RefreshLayout refreshLayout;
    private ViewStub viewStub;
    private View inflatedView;
    private Animation animation;
    private AnimationDrawable loadingAnimation;
    private TextView messageView;
    private ImageView loadingView;
    private ImageView imageView;

    public RefStatusView(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * The null check on inflatedView means the ViewStub is inflated only once, as a stub cannot be
     * inflated twice; the RefreshLayout must hold the stub id, or viewStub is null here.
     */
    public void ensureInflated() {
        if (inflatedView == null) {
            viewStub = this.refreshLayout.findViewById(R.id.viewstub_ref_status_view);
            inflatedView = viewStub.inflate();
            imageView = inflatedView.findViewById(R.id.iv_ref_status_view_image);
            loadingView = inflatedView.findViewById(R.id.iv_ref_status_view_loading);
            messageView = inflatedView.findViewById(R.id.tv_ref_status_view_message);
        }
    }

    public void showEmpty(String message) {
        ensureInflated();

        // A null or empty message falls back to a built-in default text.
        if (TextUtils.isEmpty(message)) message = "在这个星球中还没有数据";
        messageView.setText(message);
        // 显示提示图标
        imageView.setVisibility(View.VISIBLE);

        // 隐藏动画效果
        if (animation != null) animation.cancel();
        // Only a frame animation that is running is stopped; a null or idle one is left alone.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);

        inflatedView.setVisibility(View.VISIBLE);
    }


    public void showError(String message) {
        ensureInflated();

        if (TextUtils.isEmpty(message)) message = "在这个星球中的数据貌似有点问题~~";
        messageView.setText(message);

        // Unlike showEmpty, this also forces the message view visible.
        messageView.setVisibility(View.VISIBLE);
        // 显示提示图标
        imageView.setVisibility(View.VISIBLE);

        // 隐藏动画效果
        if (animation != null) animation.cancel();
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);

        inflatedView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Before any show call nothing is inflated, so hiding does nothing.
        if (inflatedView != null) {
            if (animation != null) animation.cancel();
            if (loadingAnimation != null && loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
            inflatedView.setVisibility(View.GONE);
        }
    }
}

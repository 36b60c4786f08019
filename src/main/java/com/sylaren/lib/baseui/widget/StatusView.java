/*
 * Shows one full-screen status overlay for an activity or fragment host, in a loading, empty or
 * error state, inflated on first use from the host's ViewStub. Each show method inflates if
 * needed, sets its message (with a default when the message is empty), toggles the spinner, image
 * and retry button, and hides the host's content view; hide reverses that. rootView, the child
 * views and the shared rotate animation are created once and reused, and the retry button calls
 * the host's onDataReady.
 */
package com.sylaren.lib.baseui.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylaren.lib.baseui.R;
import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.fragment.BaseFragment;

/**
 * 描    述：全屏用的
 */
public class StatusView {

    private View rootView;
    private ViewStub viewStub;
    private BaseActivity activity;
    /**
     * Set by the constructor, this flag chooses which host's views, content view and onDataReady
     * callback every method uses.
     */
    private boolean isFragment;
    private BaseFragment fragment;

    private ImageView imageView;
    private ImageView loadingView;
    private TextView messageView;
    private Button replyButton;

    private Animation rotateAnimation;

    public StatusView(BaseActivity mActivity) {
        this.activity = mActivity;
        isFragment = false;
    }

    public StatusView(BaseFragment mFragment) {
        this.fragment = mFragment;
        isFragment = true;
    }

    public void inflateView() {
        // The rootView guard makes inflation happen once: a ViewStub removes itself from its
        // parent when inflated, so a second lookup by its id would no longer find it.
        if (rootView == null) {
            if (isFragment)
                viewStub = fragment.baseView.findViewById(R.id.viewstub_status_view);
            else
                viewStub = activity.findViewById(R.id.viewstub_status_view);
            rootView = viewStub.inflate();

            imageView = rootView.findViewById(R.id.iv_status_view_image);
            loadingView = rootView.findViewById(R.id.iv_status_view_loading);
            messageView = rootView.findViewById(R.id.tv_status_view_message);
            replyButton = rootView.findViewById(R.id.btn_status_view_reply);

            // Retry asks the host to load again; the button is visible only in the error state.
            replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFragment)
                        fragment.onDataReady();
                    else
                        activity.onDataReady();
                }
            });
        }
    }

    public void showEmpty(String message) {
        inflateView();

        if (TextUtils.isEmpty(message)) {
            message = "在这个星球中还没有数据";
        }
        messageView.setText(message);
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        // Stops any spin that a previous showLoading started before hiding the spinner.
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);

        // Only fragment hosts get the empty image set here; the image is shown again after a
        // loading call hid it.
        if (isFragment) imageView.setImageResource(R.drawable.ic_status_empty_view);
        imageView.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);
        replyButton.setVisibility(View.GONE);

        hideHostContent();
    }

    private void hideHostContent() {
        if (isFragment) fragment.contentView.setVisibility(View.GONE);
        else activity.childView.setVisibility(View.GONE);
    }

    public void showLoading(String message) {
        inflateView();

        if (TextUtils.isEmpty(message)) {
            message = "正在加载中";
        }
        messageView.setText(message);
        // The animation is loaded once and reused on later calls.
        if (rotateAnimation == null) {
            // the activity is null when hosted by a fragment, so use the view's context
            rotateAnimation = AnimationUtils.loadAnimation(loadingView.getContext(), R.anim.loading_round_rotate);
            rotateAnimation.setInterpolator(new LinearInterpolator());
        }

        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation(rotateAnimation);

        rootView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        replyButton.setVisibility(View.GONE);

        hideHostContent();
    }

    /**
     * Differs from the empty state by showing the retry button and by leaving the image resource
     * unchanged.
     */
    public void showError(String message) {
        inflateView();

        if (TextUtils.isEmpty(message)) {
            message = "数据加载失败~~";
        }
        messageView.setText(message);
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }

        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);

        imageView.setVisibility(View.VISIBLE);
        replyButton.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);

        hideHostContent();
    }

    public void hide() {
        // Does nothing if no show method has run yet, since nothing was inflated or hidden.
        if (rootView != null) {
            if (rotateAnimation != null) {
                rotateAnimation.cancel();
            }
            rootView.setVisibility(View.GONE);
            if (isFragment) fragment.contentView.setVisibility(View.VISIBLE);
            else activity.childView.setVisibility(View.VISIBLE);
        }
    }

}

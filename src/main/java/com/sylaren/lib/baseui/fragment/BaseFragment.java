/*
 * Base fragment that builds its view as a fake status bar and a content container holding the
 * subclass layout, plus a status view and a wait dialog. onCreateView runs handleArguments,
 * inflates both layouts, calls initViewsBeforeBind, binds ButterKnife to the whole base view and
 * then calls initViews with the subclass layout's root.
 */
package com.sylaren.lib.baseui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sylaren.lib.baseui.R;
import com.sylaren.lib.baseui.swipeback.SwipeBackActivity;
import com.sylaren.lib.baseui.utils.StatusBarUtils;
import com.sylaren.lib.baseui.widget.StatusView;
import com.sylaren.lib.baseui.widget.WaitProgressDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;

/**
 * Fragment whose view (baseView) is a fake status bar above the layout of getLayoutId
 * (contentView) and a full-screen status view.
 */
public abstract class BaseFragment extends RxFragment {

    public View baseView;
    public View contentView;
    /**
     * Set in onCreateView from getActivity, so it is null until the view is first created.
     */
    public Activity activity;

    private View fakeStatusBar;
    private StatusView statusView;
    private WaitProgressDialog waitDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        handleArguments(getArguments());

        baseView = inflater.inflate(R.layout.base_fragment, container, false);
        fakeStatusBar = baseView.findViewById(R.id.base_fake_status_bar);
        // The spacer takes the real status bar height so the content starts below it;
        // setFakeStatusBarVisibility can collapse it.
        fakeStatusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(activity);
        // added after the status ViewStub, so findViewById meets this fragment's stub first
        ViewGroup contentContainer = baseView.findViewById(R.id.base_fragment_container);
        // Inflated against the container for its layout params, then added on the next line.
        contentView = inflater.inflate(getLayoutId(), contentContainer, false);
        contentContainer.addView(contentView);
        statusView = new StatusView(this);
        waitDialog = new WaitProgressDialog(activity);

        // Runs after all base views exist but before binding, for work that must come before
        // ButterKnife.
        initViewsBeforeBind();
        ButterKnife.bind(this, baseView);
        initViews(contentView);
        return baseView;
    }

    public abstract int getLayoutId();

    public abstract void initViews(View view);

    public void handleArguments(Bundle arguments) {
    }

    public void initViewsBeforeBind() {
    }

    /**
     * The status view's retry button.
     */
    public void onDataReady() {
    }

    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public void showDefaultWaitDialog() {
        waitDialog.show(null, false);
    }

    public void dismissWaitDialog() {
        waitDialog.dismiss();
    }

    public void showStatusError(String msg) {
        statusView.showError(msg);
    }

    public void setSwipeBackEnabled(boolean enabled) {
        // Swipe-back is toggled only when the host extends SwipeBackActivity; otherwise the call
        // does nothing.
        if (activity instanceof SwipeBackActivity) {
            ((SwipeBackActivity) activity).setGestureEnabled(enabled);
        }
    }

    public void setFakeStatusBarVisibility(int visibility) {
        fakeStatusBar.setVisibility(visibility);
    }
}

/*
 * Base screen that wraps each subclass layout in a shared frame with a title bar, back button,
 * status view and wait dialog. onCreate fixes the order: handleIntent, the base layout, the
 * subclass layout, status bar setup, the default back listener, ButterKnife binding, initViews and
 * onViewReady; subclasses supply the layout id and initViews and override the hooks. Back presses
 * and the back button both go through exitActivity, so overriding it changes both.
 */
package com.sylaren.lib.baseui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylaren.lib.baseui.R;
import com.sylaren.lib.baseui.swipeback.SwipeBackActivity;
import com.sylaren.lib.baseui.utils.StatusBarUtils;
import com.sylaren.lib.baseui.widget.StatusView;
import com.sylaren.lib.baseui.widget.WaitProgressDialog;

import butterknife.ButterKnife;

/**
 * Screen with a title bar above the layout of getLayoutId (childView), a full-screen status view
 * and a wait dialog.
 */
public abstract class BaseActivity extends SwipeBackActivity {

    protected BaseActivity self;
    protected View rootLayout;
    protected View titleBarView;
    protected TextView titleView;
    protected TextView rightTextView;
    protected ImageView rightImageView;
    protected ImageView backButton;
    public View childView;

    private StatusView statusView;
    private WaitProgressDialog waitDialog;
    private boolean defaultBackEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        // Runs before any view exists, so overrides can only read the intent into fields.
        handleIntent(getIntent());

        setContentView(R.layout.base_activity);
        rootLayout = findViewById(R.id.base_root_layout);
        titleBarView = findViewById(R.id.base_title_bar);
        titleView = findViewById(R.id.tv_title);
        rightTextView = findViewById(R.id.tv_right);
        rightImageView = findViewById(R.id.iv_right);
        backButton = findViewById(R.id.iv_back);
        // added after the status ViewStub, so findViewById meets the activity's stub first
        ViewGroup container = findViewById(R.id.base_container);
        // Inflating against the container without attaching gives the child the container's layout
        // params; it is added by hand on the next line.
        childView = getLayoutInflater().inflate(getLayoutId(), container, false);
        container.addView(childView);
        statusView = new StatusView(this);
        waitDialog = new WaitProgressDialog(this);

        // isFitsSystemWindows and initStatusBar are override points read once here; nothing
        // reapplies them later.
        rootLayout.setFitsSystemWindows(isFitsSystemWindows());
        initStatusBar();
        // screens that bind iv_back themselves replace this listener in bind()
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (defaultBackEnabled) {
                    exitActivity();
                }
            }
        });
        // Binding with the activity reaches ids in both the base layout and the child layout.
        ButterKnife.bind(this);
        // initViews receives the subclass layout's root, not the whole base layout.
        initViews(childView);
        onViewReady();
    }

    public abstract int getLayoutId();

    protected abstract void initViews(View view);

    /**
     * Runs before the layout is set.
     */
    public void handleIntent(Intent intent) {
    }

    /**
     * Runs after initViews.
     */
    public void onViewReady() {
    }

    /**
     * The status view's retry button.
     */
    public void onDataReady() {
    }

    public void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.base_status_bar));
    }

    public boolean isFitsSystemWindows() {
        return true;
    }

    public void exitActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    public void onClick(View v) {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showWaitDialog(String msg) {
        // Wait dialogs from these helpers are not cancelable, except through
        // showCancelableWaitDialog.
        waitDialog.show(msg, false);
    }

    public void showDefaultWaitDialog() {
        waitDialog.show(null, false);
    }

    public void showCancelableWaitDialog(String msg, boolean cancelable) {
        waitDialog.show(msg, cancelable);
    }

    public void dismissWaitDialog() {
        waitDialog.dismiss();
    }

    public void showStatusEmpty(String msg) {
        statusView.showEmpty(msg);
    }

    public void showStatusError(String msg) {
        statusView.showError(msg);
    }

    public void showStatusLoading(String msg) {
        statusView.showLoading(msg);
    }

    /**
     * Shows the content by hiding the status view, just as hideStatusView does.
     */
    public void showStatusContent() {
        statusView.hide();
    }

    public void hideStatusView() {
        statusView.hide();
    }

    /**
     * Shows or hides the back button.
     */
    public void setBackEnabled(boolean enabled) {
        // Hiding the button leaves defaultBackEnabled unchanged, and the system back key still
        // calls exitActivity.
        backButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether the back button's default listener calls exitActivity.
     */
    public void setDefaultBackEnabled(boolean enabled) {
        defaultBackEnabled = enabled;
    }

    public void setSwipeBackEnabled(boolean enabled) {
        setGestureEnabled(enabled);
    }

    public void setTitleBarVisible(boolean visible) {
        titleBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightButtonVisible(boolean visible) {
        // Both right-side views switch together; to show only one, set its visibility directly.
        rightTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        rightImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

/*
 * Connects VerificationCodeLoginActivity to its layout. The constructor looks up each view by id
 * in source, stores it in the activity's fields and attaches click listeners that forward to
 * onViewClicked. unbind reverses this: it clears the fields and listeners and marks the binding as
 * used. Call the constructor before the activity reads its view fields. After unbind those fields
 * are null, and a second unbind throws.
 */
package com.drarevan.loannote.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;
import com.drarevan.loannote.widget.ClearableEditText;

public class VerificationCodeLoginActivity_ViewBinding<T extends VerificationCodeLoginActivity> implements Unbinder {
    /**
     * Stays non-null until unbind; null marks a binding that has already been cleared.
     */
    protected T target;

    /**
     * The four click sources are kept here so unbind can detach their listeners, including
     * tv_right, which has no field in the activity.
     */
    private View viewVerifyCode;
    private View viewNext;
    private View viewCodeLogin;
    private View viewRight;

    @UiThread
    public VerificationCodeLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The view is required: a missing id or a wrong type makes Utils throw, and the quoted
        // description names the field in that error.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'mHeadLayout'", RelativeLayout.class);
        target.mEditInputMobile = Utils.findRequiredViewAsType(source, R.id.edit_input_mobile, "field 'mEditInputMobile'", ClearableEditText.class);
        target.mTextInputLayoutPhone = Utils.findRequiredViewAsType(source, R.id.text_input_layout_phone, "field 'mTextInputLayoutPhone'", TextInputLayout.class);
        target.mEditInputCode = Utils.findRequiredViewAsType(source, R.id.edit_input_code, "field 'mEditInputCode'", ClearableEditText.class);
        target.mTextInputLayoutCode = Utils.findRequiredViewAsType(source, R.id.text_input_layout_code, "field 'mTextInputLayoutCode'", TextInputLayout.class);
        // Lookup and cast are done in two steps because this one view is both a field and a click
        // source. The raw View is kept for unbind.
        viewVerifyCode = Utils.findRequiredView(source, R.id.btn_verify_code, "field 'mBtnVerifyCode' and method 'onViewClicked'");
        target.mBtnVerifyCode = Utils.castView(viewVerifyCode, R.id.btn_verify_code, "field 'mBtnVerifyCode'", Button.class);
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot send two code
        // requests. The view is passed on, so the activity's switch on getId picks the action.
        viewVerifyCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'mTvForget'", TextView.class);
        viewNext = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(viewNext, R.id.btn_next, "field 'mBtnNext'", Button.class);
        viewNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewCodeLogin = Utils.findRequiredView(source, R.id.tv_code_login, "field 'mTvCodeLogin' and method 'onViewClicked'");
        target.mTvCodeLogin = Utils.castView(viewCodeLogin, R.id.tv_code_login, "field 'mTvCodeLogin'", TextView.class);
        viewCodeLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        // This view is bound only for clicks; the activity has no field for it.
        viewRight = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        viewRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of acting on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIcon = null;
        target.mHeadLayout = null;
        target.mEditInputMobile = null;
        target.mTextInputLayoutPhone = null;
        target.mEditInputCode = null;
        target.mTextInputLayoutCode = null;
        target.mBtnVerifyCode = null;
        target.mTvForget = null;
        target.mBtnNext = null;
        target.mTvCodeLogin = null;
        target.mContent = null;
        target.mScrollView = null;

        // Removing each listener drops the anonymous class that holds the target, so the views no
        // longer refer to the activity.
        viewVerifyCode.setOnClickListener(null);
        viewVerifyCode = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewCodeLogin.setOnClickListener(null);
        viewCodeLogin = null;
        viewRight.setOnClickListener(null);
        viewRight = null;

        this.target = null;
    }
}

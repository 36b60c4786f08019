/*
 * Binds ForgetPassWordActivity's annotated fields to views found in the given source view and
 * routes clicks on the verify-code button, next button and title to its onClick. Each lookup is a
 * required find, and the three clickable views are kept in fields so unbind can detach their
 * listeners later. unbind clears every bound field and listener and then the target, so a second
 * call throws.
 */
package com.drarevan.loannote.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;
import com.drarevan.loannote.widget.ClearableEditText;
import com.drarevan.loannote.widget.PasswordEditText;

public class ForgetPassWordActivity_ViewBinding<T extends ForgetPassWordActivity> implements Unbinder {
    /**
     * target is null only after unbind, and unbind relies on that to detect a repeated call.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener set on this view in the constructor.
     */
    private View viewBtnVerifyCode;

    private View viewBtnNext;

    private View viewTvTitle;

    @UiThread
    public ForgetPassWordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // view is reused for each clickable lookup: found, cast into the field when one exists,
        // stored for unbind, then given a listener.
        View view;
        target.mEditInputPhone = Utils.findRequiredViewAsType(source, R.id.edit_input_phone, "field 'mEditInputPhone'", ClearableEditText.class);
        target.mTextInputLayoutPhone = Utils.findRequiredViewAsType(source, R.id.text_input_layout_phone, "field 'mTextInputLayoutPhone'", TextInputLayout.class);
        target.mEditInputCode = Utils.findRequiredViewAsType(source, R.id.edit_input_code, "field 'mEditInputCode'", EditText.class);
        target.mTextInputLayoutCode = Utils.findRequiredViewAsType(source, R.id.text_input_layout_code, "field 'mTextInputLayoutCode'", TextInputLayout.class);
        // The description names both the field and the method, so the error for a missing view
        // says what needed it.
        view = Utils.findRequiredView(source, R.id.btn_verify_code, "field 'mBtnVerifyCode' and method 'onClick'");
        target.mBtnVerifyCode = Utils.castView(view, R.id.btn_verify_code, "field 'mBtnVerifyCode'", Button.class);
        viewBtnVerifyCode = view;
        // Clicks pass through a debouncing listener before reaching onClick, so rapid repeat taps
        // are filtered.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEditInputPwd = Utils.findRequiredViewAsType(source, R.id.edit_input_pwd, "field 'mEditInputPwd'", PasswordEditText.class);
        target.mTextInputLayoutPwd = Utils.findRequiredViewAsType(source, R.id.text_input_layout_pwd, "field 'mTextInputLayoutPwd'", TextInputLayout.class);
        target.mEditInputNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_input_new_pwd, "field 'mEditInputNewPwd'", PasswordEditText.class);
        target.mTextInputLayoutNewPwd = Utils.findRequiredViewAsType(source, R.id.text_input_layout_new_pwd, "field 'mTextInputLayoutNewPwd'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        // tv_title has a listener but no field, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
        viewTvTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; the check makes a second call fail with a clear
        // message rather than touching the cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEditInputPhone = null;
        target.mTextInputLayoutPhone = null;
        target.mEditInputCode = null;
        target.mTextInputLayoutCode = null;
        target.mBtnVerifyCode = null;
        target.mEditInputPwd = null;
        target.mTextInputLayoutPwd = null;
        target.mEditInputNewPwd = null;
        target.mTextInputLayoutNewPwd = null;
        target.mBtnNext = null;
        target.mContent = null;
        target.mScrollView = null;

        // Listeners are removed before the view references are dropped, because each anonymous
        // listener holds the target and would otherwise keep the activity reachable from its view.
        viewBtnVerifyCode.setOnClickListener(null);
        viewBtnVerifyCode = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewTvTitle.setOnClickListener(null);
        viewTvTitle = null;

        // Clearing target last marks this binding as used for the check above.
        this.target = null;
    }
}

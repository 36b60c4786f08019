/*
 * Wires a RegisterActivity to its layout. The constructor finds each required id under source and
 * fills the activity's fields. The verify-code button, register button, agreement row, agreement
 * text and title each get a debouncing listener that forwards the click to the activity's onClick,
 * and these five views are also kept here. unbind nulls the fields, removes the five listeners and
 * drops the target, and it throws if called a second time.
 */
package com.drarevan.loannote.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.drarevan.loannote.widget.PasswordEditText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; null marks the binding as cleared.
   */
  protected T target;

  /**
   * Only views that received a listener are remembered; a view that only fills a field needs
   * nothing beyond nulling that field.
   */
  private View verifyCodeView;

  private View registerView;

  private View agreementLayoutView;

  private View agreementView;

  private View titleView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'mHeadLayout'", RelativeLayout.class);
    target.mEditInputPhone = Utils.findRequiredViewAsType(source, R.id.edit_input_phone, "field 'mEditInputPhone'", ClearableEditText.class);
    target.mTextInputLayoutPhone = Utils.findRequiredViewAsType(source, R.id.text_input_layout_phone, "field 'mTextInputLayoutPhone'", TextInputLayout.class);
    target.mEditInputCode = Utils.findRequiredViewAsType(source, R.id.edit_input_code, "field 'mEditInputCode'", EditText.class);
    target.mTextInputLayoutCode = Utils.findRequiredViewAsType(source, R.id.text_input_layout_code, "field 'mTextInputLayoutCode'", TextInputLayout.class);
    // A clickable view is fetched once as a View, cast into its field, remembered, and then given
    // the listener; plain fields use findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.btn_verify_code, "field 'mBtnVerifyCode' and method 'onClick'");
    target.mBtnVerifyCode = Utils.castView(view, R.id.btn_verify_code, "field 'mBtnVerifyCode'", Button.class);
    verifyCodeView = view;
    // Every listener forwards to the same onClick, which picks its action from the view's id. The
    // debounce drops further clicks until its main-thread reset runs, so a quick double tap on the
    // register button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditInputPwd = Utils.findRequiredViewAsType(source, R.id.edit_input_pwd, "field 'mEditInputPwd'", PasswordEditText.class);
    target.mTextInputLayoutPwd = Utils.findRequiredViewAsType(source, R.id.text_input_layout_pwd, "field 'mTextInputLayoutPwd'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_layout, "field 'mUserAgreementLayout' and method 'onClick'");
    target.mUserAgreementLayout = Utils.castView(view, R.id.user_agreement_layout, "field 'mUserAgreementLayout'", LinearLayout.class);
    agreementLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onClick'");
    target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_title has no field in the activity, so titleView here is the only reference used to
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws instead of touching cleared views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIcon = null;
    target.mHeadLayout = null;
    target.mEditInputPhone = null;
    target.mTextInputLayoutPhone = null;
    target.mEditInputCode = null;
    target.mTextInputLayoutCode = null;
    target.mBtnVerifyCode = null;
    target.mEditInputPwd = null;
    target.mTextInputLayoutPwd = null;
    target.mBtnRegister = null;
    target.mUserAgreementLayout = null;
    target.mContent = null;
    target.mScrollView = null;
    target.mTvAgreement = null;

    // Each listener captures the target, so it is removed before the view reference is dropped;
    // otherwise the layout would keep the activity reachable.
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    agreementLayoutView.setOnClickListener(null);
    agreementLayoutView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    titleView.setOnClickListener(null);
    titleView = null;

    // Cleared last, which makes any later unbind fail its null check.
    this.target = null;
  }
}

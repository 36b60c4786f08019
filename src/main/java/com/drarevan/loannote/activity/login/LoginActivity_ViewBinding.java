/*
 * Wires a LoginActivity to its layout. The constructor finds each required id under source, stores
 * the typed view in the activity's field, and gives ten of the views a debouncing click listener
 * that forwards to the activity's onViewClicked. Those ten views are also kept in this object's
 * own fields. unbind clears the activity's fields, detaches those listeners and drops the target.
 * It works once per instance; a second call finds target null and throws.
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
import com.drarevan.loannote.widget.PasswordEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * The activity being bound, set in the constructor and nulled at the end of unbind; a null value
   * is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these holds a view that got a click listener, whether or not the activity has a field
   * for it, so unbind can clear the listener without asking the activity.
   */
  private View phoneLayoutView;

  private View pwdView;

  private View codeLayoutView;

  private View forgetView;

  private View nextView;

  private View codeLoginView;

  private View contentView;

  private View scrollView;

  private View titleView;

  private View rightView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These three views only fill activity fields and get no listener.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'mHeadLayout'", RelativeLayout.class);
    target.mEditInputPhone = Utils.findRequiredViewAsType(source, R.id.edit_input_phone, "field 'mEditInputPhone'", ClearableEditText.class);
    // A view that both fills a field and takes clicks is fetched once as a plain View, cast into
    // the field, then remembered for unbind.
    view = Utils.findRequiredView(source, R.id.text_input_layout_phone, "field 'mTextInputLayoutPhone' and method 'onViewClicked'");
    target.mTextInputLayoutPhone = Utils.castView(view, R.id.text_input_layout_phone, "field 'mTextInputLayoutPhone'", TextInputLayout.class);
    phoneLayoutView = view;
    // All ten listeners call the same onViewClicked with the clicked view, so the activity must
    // tell them apart by that view. The debouncing base drops further clicks until its reset,
    // posted to the main thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_input_pwd, "field 'mEditInputPwd' and method 'onViewClicked'");
    target.mEditInputPwd = Utils.castView(view, R.id.edit_input_pwd, "field 'mEditInputPwd'", PasswordEditText.class);
    pwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_input_layout_code, "field 'mTextInputLayoutCode' and method 'onViewClicked'");
    target.mTextInputLayoutCode = Utils.castView(view, R.id.text_input_layout_code, "field 'mTextInputLayoutCode'", TextInputLayout.class);
    codeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'mTvForget' and method 'onViewClicked'");
    target.mTvForget = Utils.castView(view, R.id.tv_forget, "field 'mTvForget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'mTvCodeLogin' and method 'onViewClicked'");
    target.mTvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'mTvCodeLogin'", TextView.class);
    codeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content, "field 'mContent' and method 'onViewClicked'");
    target.mContent = Utils.castView(view, R.id.content, "field 'mContent'", LinearLayout.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scrollView, "field 'mScrollView' and method 'onViewClicked'");
    target.mScrollView = Utils.castView(view, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    scrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_title and tv_right have no activity field, so titleView and rightView here are the only
    // references used to detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the null check and the clearing below use one value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIcon = null;
    target.mHeadLayout = null;
    target.mEditInputPhone = null;
    target.mTextInputLayoutPhone = null;
    target.mEditInputPwd = null;
    target.mTextInputLayoutCode = null;
    target.mTvForget = null;
    target.mBtnNext = null;
    target.mTvCodeLogin = null;
    target.mContent = null;
    target.mScrollView = null;

    // Each anonymous listener captures the target, so listeners are detached before the references
    // are dropped; a view that kept its listener would keep the activity reachable.
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    pwdView.setOnClickListener(null);
    pwdView = null;
    codeLayoutView.setOnClickListener(null);
    codeLayoutView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    codeLoginView.setOnClickListener(null);
    codeLoginView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    scrollView.setOnClickListener(null);
    scrollView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    // Cleared last, so a later unbind call fails the null check.
    this.target = null;
  }
}

/*
 * Attaches ChangePwdActivity's three password fields and its confirm button to views under the
 * given root and sends confirm taps to onViewClicked through a debouncing listener. unbind nulls
 * the fields, removes the listener and clears target, so it can run only once; a second call
 * throws IllegalStateException.
 */
package com.drarevan.loannote.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;
import com.drarevan.loannote.widget.PasswordEditText;

public class ChangePwdActivity_ViewBinding<T extends ChangePwdActivity> implements Unbinder {
  protected T target;

  private View confirmAlterView;

  @UiThread
  public ChangePwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view is not a
    // PasswordEditText.
    target.mEditOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'mEditOldPwd'", PasswordEditText.class);
    target.mEditNewPwd = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'mEditNewPwd'", PasswordEditText.class);
    target.mEditConfirmPwd = Utils.findRequiredViewAsType(source, R.id.edit_confirm_pwd, "field 'mEditConfirmPwd'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_alter, "field 'mConfirmAlter' and method 'onViewClicked'");
    target.mConfirmAlter = Utils.castView(view, R.id.confirm_alter, "field 'mConfirmAlter'", Button.class);
    // Kept for unbind, which removes the listener from this same view.
    confirmAlterView = view;
    // Rapid repeated taps are filtered, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditOldPwd = null;
    target.mEditNewPwd = null;
    target.mEditConfirmPwd = null;
    target.mConfirmAlter = null;

    // Removing the listener drops the button's reference to the activity.
    confirmAlterView.setOnClickListener(null);
    confirmAlterView = null;

    this.target = null;
  }
}

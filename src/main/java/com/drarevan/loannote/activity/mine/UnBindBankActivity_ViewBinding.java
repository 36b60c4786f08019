/*
 * Binds UnBindBankActivity's seven view fields by id and sends two clicks to its onViewClicked.
 * One is the set-default button, which is also a field, and the other is the title-bar right icon,
 * which has no field and is kept only here. unbind clears the fields, detaches both listeners and
 * nulls target, so a second call throws.
 */
package com.drarevan.loannote.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class UnBindBankActivity_ViewBinding<T extends UnBindBankActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the two clickable views let unbind remove their listeners. rightIconView is
   * the only reference this class keeps to the iv_right view.
   */
  private View setDefaultButton;

  private View rightIconView;

  @UiThread
  public UnBindBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or the view is of another type, so the
    // layout must contain every one of these ids.
    View view;
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mTvIdcard'", TextView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_phone_number, "field 'mTvBankPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_set_default, "field 'mBtnSetDefault' and method 'onViewClicked'");
    target.mBtnSetDefault = Utils.castView(view, R.id.btn_set_default, "field 'mBtnSetDefault'", Button.class);
    setDefaultButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // Found as a plain View with no cast, because only its click is bound and no activity field
    // receives it.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    rightIconView = view;
    // Debounced like the button, so rapid repeat taps on the delete icon are dropped before
    // reaching onViewClicked.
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

    target.mTvUserName = null;
    target.mTvIdcard = null;
    target.mTvCardNum = null;
    target.mTvBankName = null;
    target.mTvBankPhoneNumber = null;
    target.mBtnSetDefault = null;
    target.mScrollView = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    setDefaultButton.setOnClickListener(null);
    setDefaultButton = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;

    this.target = null;
  }
}

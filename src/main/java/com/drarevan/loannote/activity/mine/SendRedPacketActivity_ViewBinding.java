/*
 * Wires the red-packet layout to SendRedPacketActivity. The constructor looks up each required
 * view by id, stores it in the activity's fields, and routes clicks on the back arrow and send
 * button to onViewClicked. unbind reverses this and can succeed only once.
 */
package com.drarevan.loannote.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class SendRedPacketActivity_ViewBinding<T extends SendRedPacketActivity> implements Unbinder {
  protected T target;

  /**
   * Click-bound views are kept only so unbind can detach their listeners.
   */
  private View viewIcCustomBack;

  private View viewBtnSend;

  @UiThread
  public SendRedPacketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description names the field and method
    // in that failure. The found view stays in view so its listener can be set next.
    target.mIcCustomBack = Utils.castView(view = Utils.findRequiredView(source, R.id.ic_custom_back, "field 'mIcCustomBack' and method 'onViewClicked'"), R.id.ic_custom_back, "field 'mIcCustomBack'", ImageView.class);
    viewIcCustomBack = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIcCustomTitle = Utils.findRequiredViewAsType(source, R.id.ic_custom_title, "field 'mIcCustomTitle'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", EditText.class);
    target.mEtEditDesp = Utils.findRequiredViewAsType(source, R.id.et_edit_desp, "field 'mEtEditDesp'", EditText.class);
    target.mBtnSend = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'"), R.id.btn_send, "field 'mBtnSend'", Button.class);
    viewBtnSend = view;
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
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIcCustomBack = null;
    target.mIcCustomTitle = null;
    target.mTvUserName = null;
    target.mTvAmount = null;
    target.mEtEditDesp = null;
    target.mBtnSend = null;

    viewIcCustomBack.setOnClickListener(null);
    viewIcCustomBack = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;

    this.target = null;
  }
}

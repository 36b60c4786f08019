/*
 * Butter Knife view binding for GetCashActivity. The constructor finds the five required views,
 * assigns them to the activity's fields and routes clicks on the bank-number text and the withdraw
 * button to onViewClicked. unbind clears them all and may run only once.
 */
package com.drarevan.loannote.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class GetCashActivity_ViewBinding<T extends GetCashActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener from this view.
   */
  private View viewBankNumber;

  private View viewGetCash;

  @UiThread
  public GetCashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEditAmount = Utils.findRequiredViewAsType(source, R.id.edit_amount, "field 'mEditAmount'", EditText.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    // The view is found first and then cast, because it serves as both a field and a click source.
    // A wrong id or class throws an error carrying this description.
    view = Utils.findRequiredView(source, R.id.tv_bank_number, "field 'mTvBankNumber' and method 'onViewClicked'");
    target.mTvBankNumber = Utils.castView(view, R.id.tv_bank_number, "field 'mTvBankNumber'", TextView.class);
    viewBankNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_cash, "field 'mBtnGetCash' and method 'onViewClicked'");
    target.mBtnGetCash = Utils.castView(view, R.id.btn_get_cash, "field 'mBtnGetCash'", Button.class);
    viewGetCash = view;
    // Debounced, so a second tap before the main thread re-enables clicks does not call withdraw
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clearing the fields releases the views from the activity. A second unbind throws
   * IllegalStateException, because target was set to null the first time.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditAmount = null;
    target.mTvBankName = null;
    target.mTvBankNumber = null;
    target.mEditPassword = null;
    target.mBtnGetCash = null;

    viewBankNumber.setOnClickListener(null);
    viewBankNumber = null;
    viewGetCash.setOnClickListener(null);
    viewGetCash = null;

    this.target = null;
  }
}

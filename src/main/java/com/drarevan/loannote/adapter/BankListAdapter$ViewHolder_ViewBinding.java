/*
 * Fills the five view fields of a bank-card list row holder from its row view, and clears them
 * again on unbind. The constructor looks each view up by id under source and casts it to the
 * field's type. unbind nulls those same fields and drops the target, so after it the holder holds
 * no views.
 */
package com.drarevan.loannote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class BankListAdapter$ViewHolder_ViewBinding<T extends BankListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BankListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class, and the message names the field.
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'mTvBankNumber'", TextView.class);
    target.mTvBankType = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'mTvBankType'", TextView.class);
    target.mTvBankDefault = Utils.findRequiredViewAsType(source, R.id.tv_bank_default, "field 'mTvBankDefault'", TextView.class);
    target.mRlItemView = Utils.findRequiredViewAsType(source, R.id.rl_item_view, "field 'mRlItemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBankName = null;
    target.mTvBankNumber = null;
    target.mTvBankType = null;
    target.mTvBankDefault = null;
    target.mRlItemView = null;

    this.target = null;
  }
}

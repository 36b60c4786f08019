/*
 * Fills the three text-view fields of a buy-report row holder by looking up each view by id in the
 * row view, and sets those fields back to null on unbind. The constructor does every lookup at
 * once, and unbind can run only once because it clears the stored target.
 */
package com.drarevan.loannote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class BuyReportRecordAdapter$ViewHolder_ViewBinding<T extends BuyReportRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BuyReportRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the row layout lacks this id.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesp = Utils.findRequiredViewAsType(source, R.id.tv_desp, "field 'mTvDesp'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvDesp = null;
    target.mTvRight = null;

    this.target = null;
  }
}

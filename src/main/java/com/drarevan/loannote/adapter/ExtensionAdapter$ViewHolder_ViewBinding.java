/*
 * Fills the title block and the amount, rate, days and due-time fields of an extension row holder
 * by looking up each view by id in the row view, and sets them back to null on unbind. All five
 * lookups run in the constructor, and unbind may run only once because it clears the stored
 * target.
 */
package com.drarevan.loannote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class ExtensionAdapter$ViewHolder_ViewBinding<T extends ExtensionAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExtensionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mTvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'mTvDays'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlTitle = null;
    target.mTvAmount = null;
    target.mTvRate = null;
    target.mTvDays = null;
    target.mTvTime = null;

    this.target = null;
  }
}

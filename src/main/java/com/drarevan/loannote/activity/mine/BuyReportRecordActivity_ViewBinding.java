/*
 * Binds BuyReportRecordActivity's only field, its refresh layout, from the given root and clears
 * it in unbind. There is no click handler, and a second unbind throws because target is already
 * null.
 */
package com.drarevan.loannote.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylaren.lib.baseui.refresh.RefreshLayout;
import com.drarevan.loannote.R;

public class BuyReportRecordActivity_ViewBinding<T extends BuyReportRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BuyReportRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefreshLayout = null;

    this.target = null;
  }
}

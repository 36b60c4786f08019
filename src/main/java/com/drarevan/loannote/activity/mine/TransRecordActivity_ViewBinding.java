/*
 * Binds the refresh layout, TransRecordActivity's only view field, by id and clears it again on
 * unbind. The lookup throws if the id is missing or the view is not a RefreshLayout, and a second
 * unbind throws because target is already null.
 */
package com.drarevan.loannote.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylaren.lib.baseui.refresh.RefreshLayout;
import com.drarevan.loannote.R;

public class TransRecordActivity_ViewBinding<T extends TransRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TransRecordActivity_ViewBinding(T target, View source) {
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

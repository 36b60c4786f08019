/*
 * Binds ReadRecordActivity's one view field, the RefreshLayout with id recyclerivew, on
 * construction and clears it in unbind. A second unbind throws IllegalStateException because
 * target is already null.
 */
package com.drarevan.loannote.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylaren.lib.baseui.refresh.RefreshLayout;
import com.drarevan.loannote.R;

public class ReadRecordActivity_ViewBinding<T extends ReadRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReadRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or holds another view type there.
    target.mRecyclerivew = Utils.findRequiredViewAsType(source, R.id.recyclerivew, "field 'mRecyclerivew'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerivew = null;

    this.target = null;
  }
}

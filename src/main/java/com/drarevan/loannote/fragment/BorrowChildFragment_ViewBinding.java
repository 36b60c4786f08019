/*
 * Binds and releases the view field of a BorrowChildFragment. The constructor finds the required
 * RefreshLayout by id in the source view and assigns it to the target. unbind nulls that field and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.drarevan.loannote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylaren.lib.baseui.refresh.RefreshLayout;
import com.drarevan.loannote.R;

public class BorrowChildFragment_ViewBinding<T extends BorrowChildFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BorrowChildFragment_ViewBinding(T target, View source) {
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

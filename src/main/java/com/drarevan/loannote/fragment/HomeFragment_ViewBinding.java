/*
 * Binds and releases the three view fields of a HomeFragment. The constructor finds the pager, the
 * top tab layout and the SwipeRefreshLayout by id in the source view. Each lookup is required and
 * checks the view's type, and the message names the field it fills. unbind nulls all three fields
 * and the target, so a second call throws IllegalStateException.
 */
package com.drarevan.loannote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;
import com.drarevan.loannote.widget.HomeTopTabLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPage'", ViewPager.class);
    target.mCoordinatortablayout = Utils.findRequiredViewAsType(source, R.id.coordinatortablayout, "field 'mCoordinatortablayout'", HomeTopTabLayout.class);
    target.mSwipRefresh = Utils.findRequiredViewAsType(source, R.id.swip_refresh, "field 'mSwipRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPage = null;
    target.mCoordinatortablayout = null;
    target.mSwipRefresh = null;

    this.target = null;
  }
}

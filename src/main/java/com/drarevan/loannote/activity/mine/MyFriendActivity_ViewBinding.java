/*
 * Binds MyFriendActivity's annotated view fields and its click handler to views found in a layout,
 * and undoes this in unbind. The constructor looks up each required view by id and assigns it to
 * the target's field. For search_clear and iv_right it installs a debouncing click listener that
 * calls onViewClicked. unbind nulls the fields and listeners and works only once: a second call
 * throws IllegalStateException.
 */
package com.drarevan.loannote.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelRelativeLayout;

import com.drarevan.loannote.R;
import com.drarevan.loannote.widget.Sidebar;

public class MyFriendActivity_ViewBinding<T extends MyFriendActivity> implements Unbinder {
  protected T target;

  private View viewSearchClear;

  /**
   * iv_right has no field in the activity, so this is its only reference, kept so unbind can
   * remove its listener.
   */
  private View viewIvRight;

  @UiThread
  public MyFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that message.
    target.mQuery = Utils.findRequiredViewAsType(source, R.id.query, "field 'mQuery'", EditText.class);
    target.mFloatingHeader = Utils.findRequiredViewAsType(source, R.id.floating_header, "field 'mFloatingHeader'", TextView.class);
    target.mListviewContact = Utils.findRequiredViewAsType(source, R.id.listview_contact, "field 'mListviewContact'", ListView.class);
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSidebar'", Sidebar.class);
    target.mKpsBottom = Utils.findRequiredViewAsType(source, R.id.kps_bottom, "field 'mKpsBottom'", KPSwitchFSPanelRelativeLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'mSearchClear' and method 'onViewClicked'");
    target.mSearchClear = Utils.castView(view, R.id.search_clear, "field 'mSearchClear'", ImageButton.class);
    viewSearchClear = view;
    // The debouncing listener drops a repeat click that arrives while the previous one is still
    // being handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    viewIvRight = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQuery = null;
    target.mFloatingHeader = null;
    target.mListviewContact = null;
    target.mSidebar = null;
    target.mKpsBottom = null;
    target.mRlRoot = null;
    target.mSearchClear = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the activity.
    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;

    this.target = null;
  }
}

/*
 * Fills the friend picker's list view, sidebar and floating header fields from the layout, and
 * fails if any of them is absent or has another type. No click bindings are made. unbind nulls the
 * three fields and throws if it is called again.
 */
package com.drarevan.loannote.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;
import com.drarevan.loannote.widget.Sidebar;

public class ChooseFriendActivity_ViewBinding<T extends ChooseFriendActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public ChooseFriendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mListviewContact = Utils.findRequiredViewAsType(source, R.id.listview_contact, "field 'mListviewContact'", ListView.class);
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSidebar'", Sidebar.class);
    target.mFloatingHeader = Utils.findRequiredViewAsType(source, R.id.floating_header, "field 'mFloatingHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListviewContact = null;
    target.mSidebar = null;
    target.mFloatingHeader = null;

    this.target = null;
  }
}

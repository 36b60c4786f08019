/*
 * Binds SearchFriendActivity's annotated fields and its click handler to views in its layout, and
 * removes them in unbind. The constructor finds each required view by id and stores query,
 * search_clear, tv_search_right and refreshLayout in the activity's fields. search_clear,
 * tv_search_right and iv_cus_back each get a debouncing listener that calls onViewClicked. unbind
 * nulls the fields, removes the three listeners and throws IllegalStateException if called a
 * second time.
 */
package com.drarevan.loannote.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylaren.lib.baseui.refresh.RefreshLayout;
import com.drarevan.loannote.R;

public class SearchFriendActivity_ViewBinding<T extends SearchFriendActivity> implements Unbinder {
  protected T target;

  private View viewSearchClear;

  private View viewTvSearchRight;

  /**
   * iv_cus_back has no field in the activity; this reference exists only so unbind can remove its
   * listener.
   */
  private View viewIvCusBack;

  @UiThread
  public SearchFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mQuery = Utils.findRequiredViewAsType(source, R.id.query, "field 'mQuery'", EditText.class);
    // findRequiredView throws when the id is missing; castView then checks the view's type for the
    // field.
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'mSearchClear' and method 'onViewClicked'");
    target.mSearchClear = Utils.castView(view, R.id.search_clear, "field 'mSearchClear'", ImageButton.class);
    viewSearchClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_right, "field 'mTvSearchRight' and method 'onViewClicked'");
    target.mTvSearchRight = Utils.castView(view, R.id.tv_search_right, "field 'mTvSearchRight'", TextView.class);
    viewTvSearchRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up between the click bindings, but unbind clears it with the other fields.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cus_back, "method 'onViewClicked'");
    viewIvCusBack = view;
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
    target.mSearchClear = null;
    target.mTvSearchRight = null;
    target.mRefreshLayout = null;

    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;
    viewTvSearchRight.setOnClickListener(null);
    viewTvSearchRight = null;
    viewIvCusBack.setOnClickListener(null);
    viewIvCusBack = null;

    this.target = null;
  }
}

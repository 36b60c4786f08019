/*
 * Connects the SetOpenActivity layout to the activity. The constructor finds each required view
 * and fills the bound fields. It gives the three option rows, the right-hand text and the back
 * arrow debounced click listeners that call onViewClicked. unbind clears every field and listener
 * and then the target, so a second call throws.
 */
package com.drarevan.loannote.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class SetOpenActivity_ViewBinding<T extends SetOpenActivity> implements Unbinder {
  protected T target;

  /**
   * These five views are held only so unbind can remove their listeners. The tv_right and iv_back
   * views have no field in the activity.
   */
  private View viewLlIsOpen;

  private View viewLlIsClose;

  private View viewLlIsSomeOpen;

  private View viewTvRight;

  private View viewIvBack;

  @UiThread
  public SetOpenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with its description if the id is missing, so a layout lacking any of
    // these views breaks binding at construction.
    target.mIvIsOpen = Utils.findRequiredViewAsType(source, R.id.iv_is_open, "field 'mIvIsOpen'", ImageView.class);
    View view;
    target.mLlIsOpen = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_is_open, "field 'mLlIsOpen' and method 'onViewClicked'"), R.id.ll_is_open, "field 'mLlIsOpen'", LinearLayout.class);
    viewLlIsOpen = view;
    // The debouncing listener suppresses rapid repeated clicks on the row before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvIsClose = Utils.findRequiredViewAsType(source, R.id.iv_is_close, "field 'mIvIsClose'", ImageView.class);
    target.mLlIsClose = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_is_close, "field 'mLlIsClose' and method 'onViewClicked'"), R.id.ll_is_close, "field 'mLlIsClose'", LinearLayout.class);
    viewLlIsClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvIsSomeOpen = Utils.findRequiredViewAsType(source, R.id.iv_is_some_open, "field 'mIvIsSomeOpen'", ImageView.class);
    target.mTvOpenName = Utils.findRequiredViewAsType(source, R.id.tv_open_name, "field 'mTvOpenName'", TextView.class);
    target.mLlIsSomeOpen = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_is_some_open, "field 'mLlIsSomeOpen' and method 'onViewClicked'"), R.id.ll_is_some_open, "field 'mLlIsSomeOpen'", LinearLayout.class);
    viewLlIsSomeOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Save and back have click handlers but no bound field, so the view is found without a cast
    // and kept only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    // Guards against unbinding twice, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvIsOpen = null;
    target.mLlIsOpen = null;
    target.mIvIsClose = null;
    target.mLlIsClose = null;
    target.mIvIsSomeOpen = null;
    target.mTvOpenName = null;
    target.mLlIsSomeOpen = null;

    // Listeners are set to null on the stored views so they stop pointing at the target after
    // unbind.
    viewLlIsOpen.setOnClickListener(null);
    viewLlIsOpen = null;
    viewLlIsClose.setOnClickListener(null);
    viewLlIsClose = null;
    viewLlIsSomeOpen.setOnClickListener(null);
    viewLlIsSomeOpen = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}

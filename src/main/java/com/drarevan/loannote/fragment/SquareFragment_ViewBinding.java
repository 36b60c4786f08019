/*
 * Binds SquareFragment's header, tab labels, underlines, amount icon and pager to the fields of
 * the fragment by view id. It attaches debouncing click listeners to the three tab roots, which
 * forward to onViewClicked. unbind reverses both steps and can run only once per binding.
 */
package com.drarevan.loannote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;
import com.drarevan.loannote.widget.NoScrollViewPager;

public class SquareFragment_ViewBinding<T extends SquareFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable roots are kept here so unbind can detach their listeners.
   */
  private View rlWholeView;

  private View rlAmountView;

  private View rlChooseView;

  @UiThread
  public SquareFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to be present; the quoted text names the field in the error
    // raised when it is missing.
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    target.mTvWholeTitle = Utils.findRequiredViewAsType(source, R.id.tv_whole_title, "field 'mTvWholeTitle'", TextView.class);
    target.mViewWholeLine = Utils.findRequiredView(source, R.id.view_whole_line, "field 'mViewWholeLine'");
    view = Utils.findRequiredView(source, R.id.rl_whole, "field 'mRlWhole' and method 'onViewClicked'");
    target.mRlWhole = Utils.castView(view, R.id.rl_whole, "field 'mRlWhole'", RelativeLayout.class);
    rlWholeView = view;
    // The click goes to onViewClicked, which tells the tabs apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvAmountSelectTag = Utils.findRequiredViewAsType(source, R.id.tv_amount_select_tag, "field 'mTvAmountSelectTag'", ImageView.class);
    target.mViewAmountLine = Utils.findRequiredView(source, R.id.view_amount_line, "field 'mViewAmountLine'");
    view = Utils.findRequiredView(source, R.id.rl_amount, "field 'mRlAmount' and method 'onViewClicked'");
    target.mRlAmount = Utils.castView(view, R.id.rl_amount, "field 'mRlAmount'", RelativeLayout.class);
    rlAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvChooseTitle = Utils.findRequiredViewAsType(source, R.id.tv_choose_title, "field 'mTvChooseTitle'", TextView.class);
    target.mViewChooseLine = Utils.findRequiredView(source, R.id.view_choose_line, "field 'mViewChooseLine'");
    view = Utils.findRequiredView(source, R.id.rl_choose, "field 'mRlChoose' and method 'onViewClicked'");
    target.mRlChoose = Utils.castView(view, R.id.rl_choose, "field 'mRlChoose'", RelativeLayout.class);
    rlChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHeaderTitle = null;
    target.mTvWholeTitle = null;
    target.mViewWholeLine = null;
    target.mRlWhole = null;
    target.mTvAmount = null;
    target.mTvAmountSelectTag = null;
    target.mViewAmountLine = null;
    target.mRlAmount = null;
    target.mTvChooseTitle = null;
    target.mViewChooseLine = null;
    target.mRlChoose = null;
    target.mViewPager = null;

    // Clearing the listeners stops the views from calling back into the fragment once it is
    // unbound.
    rlWholeView.setOnClickListener(null);
    rlWholeView = null;
    rlAmountView.setOnClickListener(null);
    rlAmountView = null;
    rlChooseView.setOnClickListener(null);
    rlChooseView = null;

    this.target = null;
  }
}

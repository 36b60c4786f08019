/*
 * Connects ExtensionActivity's annotated fields and click handler to the views of its layout. The
 * constructor finds each view by id in source, checks its type and writes it onto the activity.
 * Four of those views also get a DebouncingOnClickListener that calls onViewClicked. They are kept
 * in private fields so unbind can detach their listeners. unbind clears every reference and then
 * target, so a second call throws.
 */
package com.drarevan.loannote.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class ExtensionActivity_ViewBinding<T extends ExtensionActivity> implements Unbinder {
  /**
   * The activity being bound; null once unbind has run.
   */
  protected T target;

  /**
   * This and the three view fields below exist only so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewExtension;

  private View viewChooseDay;

  private View viewChooseRate;

  @UiThread
  public ExtensionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string when the layout lacks the id, so a
    // missing view shows up at bind time.
    view = Utils.findRequiredView(source, R.id.iv_cus_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_cus_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops a click that arrives before its posted reset has run on the
    // main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvBorrowAmount = Utils.findRequiredViewAsType(source, R.id.tv_borrow_amount, "field 'mTvBorrowAmount'", TextView.class);
    target.mTvBorrowRate = Utils.findRequiredViewAsType(source, R.id.tv_borrow_rate, "field 'mTvBorrowRate'", TextView.class);
    target.mTvBorrowTime = Utils.findRequiredViewAsType(source, R.id.tv_borrow_time, "field 'mTvBorrowTime'", TextView.class);
    target.mTvRepaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_repayment_time, "field 'mTvRepaymentTime'", TextView.class);
    target.mTvExtensionData = Utils.findRequiredViewAsType(source, R.id.tv_extension_data, "field 'mTvExtensionData'", TextView.class);
    target.mTvExtensionRate = Utils.findRequiredViewAsType(source, R.id.tv_extension_rate, "field 'mTvExtensionRate'", TextView.class);
    // The R.id.refreshLayout id is bound as a RecyclerView, so the layout must declare that id on
    // a RecyclerView or the type check fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_extension, "field 'mBtnExtension' and method 'onViewClicked'");
    target.mBtnExtension = Utils.castView(view, R.id.btn_extension, "field 'mBtnExtension'", Button.class);
    viewExtension = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_day, "field 'mRlChooseDay' and method 'onViewClicked'");
    target.mRlChooseDay = Utils.castView(view, R.id.rl_choose_day, "field 'mRlChooseDay'", RelativeLayout.class);
    viewChooseDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_rate, "field 'mRlChooseRate' and method 'onViewClicked'");
    target.mRlChooseRate = Utils.castView(view, R.id.rl_choose_rate, "field 'mRlChooseRate'", RelativeLayout.class);
    viewChooseRate = view;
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
    // A second unbind hits this check, because target is cleared at the end of the method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvAmount = null;
    target.mTvBorrowAmount = null;
    target.mTvBorrowRate = null;
    target.mTvBorrowTime = null;
    target.mTvRepaymentTime = null;
    target.mTvExtensionData = null;
    target.mTvExtensionRate = null;
    target.mRecyclerView = null;
    target.mBtnExtension = null;
    target.mRlChooseDay = null;
    target.mRlChooseRate = null;

    // Listeners are removed before the views are dropped, so the views stop holding anonymous
    // listeners that capture target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewExtension.setOnClickListener(null);
    viewExtension = null;
    viewChooseDay.setOnClickListener(null);
    viewChooseDay = null;
    viewChooseRate.setOnClickListener(null);
    viewChooseRate = null;

    // Done last; the null check above relies on it.
    this.target = null;
  }
}

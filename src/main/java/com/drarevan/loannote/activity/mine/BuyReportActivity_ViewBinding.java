/*
 * Connects BuyReportActivity's annotated fields to views found under the given root and sends
 * clicks on the two buy rows to onViewClicked. The constructor fills the fields and sets the
 * listeners, and unbind clears both. unbind can run only once, because a second call finds target
 * null and throws.
 */
package com.drarevan.loannote.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylaren.lib.baseui.refresh.RefreshLayout;
import com.drarevan.loannote.R;

public class BuyReportActivity_ViewBinding<T extends BuyReportActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the same view after the activity's fields are
   * cleared.
   */
  private View buyReportView;

  private View buySurplusView;

  @UiThread
  public BuyReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing from the layout, so the layout and
    // the fields must stay in step.
    view = Utils.findRequiredView(source, R.id.ll_buy_report, "field 'mLlBuyReport' and method 'onViewClicked'");
    target.mLlBuyReport = Utils.castView(view, R.id.ll_buy_report, "field 'mLlBuyReport'", LinearLayout.class);
    buyReportView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not open
    // the record screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_surplus, "field 'mLlBuySurplus' and method 'onViewClicked'");
    target.mLlBuySurplus = Utils.castView(view, R.id.ll_buy_surplus, "field 'mLlBuySurplus'", LinearLayout.class);
    buySurplusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views need only a field, with no listener.
    target.mLlTopItem = Utils.findRequiredViewAsType(source, R.id.ll_top_item, "field 'mLlTopItem'", LinearLayout.class);
    target.mTvReportNum = Utils.findRequiredViewAsType(source, R.id.tv_report_num, "field 'mTvReportNum'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlBuyReport = null;
    target.mLlBuySurplus = null;
    target.mLlTopItem = null;
    target.mTvReportNum = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops the views' references to the activity.
    buyReportView.setOnClickListener(null);
    buyReportView = null;
    buySurplusView.setOnClickListener(null);
    buySurplusView = null;

    this.target = null;
  }
}

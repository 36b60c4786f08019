/*
 * Connects LoanDetailActivity's fields to the views of its layout and routes six clickable views
 * to its onViewClicked. The constructor looks up each view by id in source, verifies its type and
 * assigns it to the activity. Clickable views are found with findRequiredView, cast separately,
 * wrapped with a DebouncingOnClickListener and remembered in a private field. unbind reverses
 * this: it nulls all forty activity fields, detaches the six listeners, then clears target, so a
 * later call throws. Every id is required, so the layout must contain them all with matching view
 * types.
 */
package com.drarevan.loannote.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class LoanDetailActivity_ViewBinding<T extends LoanDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; null after unbind.
   */
  protected T target;

  /**
   * The six view fields below exist only for unbind to detach their listeners; the activity
   * reaches the same views through its own fields.
   */
  private View viewLookLoanAgreement;

  private View viewLook;

  private View viewReport;

  private View viewBtnLeft;

  private View viewBtnRight;

  private View viewZhanqi;

  @UiThread
  public LoanDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain views for the loan's details are bound by type with one call each and get no listener.
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'mTvOrderNumber'", TextView.class);
    target.mTvBorrow = Utils.findRequiredViewAsType(source, R.id.tv_borrow, "field 'mTvBorrow'", TextView.class);
    target.mTvBorrowerName = Utils.findRequiredViewAsType(source, R.id.tv_borrower_name, "field 'mTvBorrowerName'", TextView.class);
    target.mTvLenderName = Utils.findRequiredViewAsType(source, R.id.tv_lender_name, "field 'mTvLenderName'", TextView.class);
    target.mTvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_loanAmount, "field 'mTvLoanAmount'", TextView.class);
    target.mTvAnnualInterestRate = Utils.findRequiredViewAsType(source, R.id.tv_annualInterestRate, "field 'mTvAnnualInterestRate'", TextView.class);
    target.mTvLoanLong = Utils.findRequiredViewAsType(source, R.id.tv_loanLong, "field 'mTvLoanLong'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'mTvCreateTime'", TextView.class);
    target.mTvLoanTime = Utils.findRequiredViewAsType(source, R.id.tv_loanTime, "field 'mTvLoanTime'", TextView.class);
    target.mTvLoanUsage = Utils.findRequiredViewAsType(source, R.id.tv_loanUsage, "field 'mTvLoanUsage'", TextView.class);
    target.mTvRepaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_repaymentTime, "field 'mTvRepaymentTime'", TextView.class);
    // Two-step pattern for clickable views: find the view, then cast it for the field, reusing the
    // same instance for the listener and for viewLookLoanAgreement.
    view = Utils.findRequiredView(source, R.id.tv_look_loan_agreement, "field 'mTvLookLoanAgreement' and method 'onViewClicked'");
    target.mTvLookLoanAgreement = Utils.castView(view, R.id.tv_look_loan_agreement, "field 'mTvLookLoanAgreement'", TextView.class);
    viewLookLoanAgreement = view;
    // Every listener forwards to the same onViewClicked, which has to tell its sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'mTvLook' and method 'onViewClicked'");
    target.mTvLook = Utils.castView(view, R.id.tv_look, "field 'mTvLook'", TextView.class);
    viewLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The overdue, settlement-time and payment-style containers are bound as LinearLayout, so the
    // layout must declare them as that type.
    target.mTvOverdueDay = Utils.findRequiredViewAsType(source, R.id.tv_overdueDay, "field 'mTvOverdueDay'", TextView.class);
    target.mTvOverdueInterest = Utils.findRequiredViewAsType(source, R.id.tv_overdueInterest, "field 'mTvOverdueInterest'", TextView.class);
    target.mOverdueLayout = Utils.findRequiredViewAsType(source, R.id.overdue_layout, "field 'mOverdueLayout'", LinearLayout.class);
    target.mJieqingTimeLayout = Utils.findRequiredViewAsType(source, R.id.jieqing_time_layout, "field 'mJieqingTimeLayout'", LinearLayout.class);
    target.mPayStyleLayout = Utils.findRequiredViewAsType(source, R.id.pay_style_layout, "field 'mPayStyleLayout'", LinearLayout.class);
    target.mImageZhangzi = Utils.findRequiredViewAsType(source, R.id.image_zhangzi, "field 'mImageZhangzi'", ImageView.class);
    // Both scroll views, this one and mScrollViewBorrowOut further down, are required, so the
    // layout must hold both ids.
    target.mScrollViewBorrowIn = Utils.findRequiredViewAsType(source, R.id.scrollView_borrow_in, "field 'mScrollViewBorrowIn'", ScrollView.class);
    target.mIvUserAvator = Utils.findRequiredViewAsType(source, R.id.iv_user_avator, "field 'mIvUserAvator'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'onViewClicked'");
    target.mTvReport = Utils.castView(view, R.id.tv_report, "field 'mTvReport'", TextView.class);
    viewReport = view;
    // Debouncing drops a click that arrives before the previous one's reset has run, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLoanAmountDesp = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount_desp, "field 'mTvLoanAmountDesp'", TextView.class);
    target.mTvLoanAmountTime = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount_time, "field 'mTvLoanAmountTime'", TextView.class);
    target.mTvLoanRenzhengDesp = Utils.findRequiredViewAsType(source, R.id.tv_loan_renzheng_desp, "field 'mTvLoanRenzhengDesp'", TextView.class);
    target.mTvLoanRateDesp = Utils.findRequiredViewAsType(source, R.id.tv_loan_rate_desp, "field 'mTvLoanRateDesp'", TextView.class);
    target.mTvLoanUserDesp = Utils.findRequiredViewAsType(source, R.id.tv_loan_user_desp, "field 'mTvLoanUserDesp'", TextView.class);
    target.mScrollViewBorrowOut = Utils.findRequiredViewAsType(source, R.id.scrollView_borrow_out, "field 'mScrollViewBorrowOut'", ScrollView.class);
    // btn_left and btn_right share one handler; onViewClicked can tell them apart only by
    // R.id.btn_left and R.id.btn_right.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onViewClicked'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", Button.class);
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onViewClicked'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Container of the two buttons, bound without a listener.
    target.mTwoBtn = Utils.findRequiredViewAsType(source, R.id.two_btn, "field 'mTwoBtn'", LinearLayout.class);
    target.mTvZhanqiCount = Utils.findRequiredViewAsType(source, R.id.tv_zhanqi_count, "field 'mTvZhanqiCount'", TextView.class);
    // ll_zhanqi is clickable, while tv_zhanqi_count above it is bound as plain text.
    view = Utils.findRequiredView(source, R.id.ll_zhanqi, "field 'mLlZhanqi' and method 'onViewClicked'");
    target.mLlZhanqi = Utils.castView(view, R.id.ll_zhanqi, "field 'mLlZhanqi'", LinearLayout.class);
    viewZhanqi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvUserDesp = Utils.findRequiredViewAsType(source, R.id.tv_user_desp, "field 'mTvUserDesp'", TextView.class);
    target.mLlCreditReport = Utils.findRequiredViewAsType(source, R.id.ll_credit_report, "field 'mLlCreditReport'", LinearLayout.class);
    target.mTvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'mTvPayMethod'", TextView.class);
    target.mTvPayDesp = Utils.findRequiredViewAsType(source, R.id.tv_pay_desp, "field 'mTvPayDesp'", TextView.class);
    target.mTvSettleTime = Utils.findRequiredViewAsType(source, R.id.tv_settle_time, "field 'mTvSettleTime'", TextView.class);
    // Bindings run in order, so a missing id anywhere throws after earlier fields are already set,
    // leaving the activity partly bound.
    target.mLlPaySettleTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_settleTime, "field 'mLlPaySettleTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a repeated unbind throws here instead of
    // reaching the null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field nulling follows the constructor's order; each new binding needs a matching line here.
    target.mTvOrderNumber = null;
    target.mTvBorrow = null;
    target.mTvBorrowerName = null;
    target.mTvLenderName = null;
    target.mTvLoanAmount = null;
    target.mTvAnnualInterestRate = null;
    target.mTvLoanLong = null;
    target.mTvCreateTime = null;
    target.mTvLoanTime = null;
    target.mTvLoanUsage = null;
    target.mTvRepaymentTime = null;
    target.mTvLookLoanAgreement = null;
    target.mTvLook = null;
    target.mTvOverdueDay = null;
    target.mTvOverdueInterest = null;
    target.mOverdueLayout = null;
    target.mJieqingTimeLayout = null;
    target.mPayStyleLayout = null;
    target.mImageZhangzi = null;
    target.mScrollViewBorrowIn = null;
    target.mIvUserAvator = null;
    target.mTvUserName = null;
    target.mTvReport = null;
    target.mTvLoanAmountDesp = null;
    target.mTvLoanAmountTime = null;
    target.mTvLoanRenzhengDesp = null;
    target.mTvLoanRateDesp = null;
    target.mTvLoanUserDesp = null;
    target.mScrollViewBorrowOut = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTwoBtn = null;
    target.mTvZhanqiCount = null;
    target.mLlZhanqi = null;
    target.mTvUserDesp = null;
    target.mLlCreditReport = null;
    target.mTvPayMethod = null;
    target.mTvPayDesp = null;
    target.mTvSettleTime = null;
    target.mLlPaySettleTime = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding
    // anonymous listeners that capture target.
    viewLookLoanAgreement.setOnClickListener(null);
    viewLookLoanAgreement = null;
    viewLook.setOnClickListener(null);
    viewLook = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewZhanqi.setOnClickListener(null);
    viewZhanqi = null;

    // Must stay last so the guard at the top of unbind works.
    this.target = null;
  }
}

/*
 * Connects a SupplyLoanActivity to the views in its inflated layout. The constructor finds each
 * required view by resource id and stores it in the matching field of the target. On seven of
 * those views it installs a debounced click listener, and every one of these listeners forwards to
 * the target's single onViewClicked handler. The clickable views are also kept in this object,
 * only so that unbind can later detach their listeners. The constructor must run on the UI thread
 * once the layout exists; unbind may be called once, and after it every bound field on the target
 * is null.
 */
package com.drarevan.loannote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

/**
 * The generic bound lets the binding accept any SupplyLoanActivity subtype, since every field it
 * writes is reached through the SupplyLoanActivity type.
 */
public class SupplyLoanActivity_ViewBinding<T extends SupplyLoanActivity> implements Unbinder {
    /**
     * Set to null by unbind, and a null value here is how a second unbind call is detected and
     * rejected.
     */
    protected T target;

    /**
     * Handles to the views that carry click listeners, held only so unbind can remove each
     * listener; views that are bound without a click handler need no such handle.
     */
    private View amountLimitView;
    private View borrowDateLayoutView;
    private View repayDateLayoutView;
    private View borrowRateLayoutView;
    private View loanAgreementView;
    private View rateQuestionView;
    private View nextView;

    /**
     * An id missing from source makes findRequiredView throw, with the quoted field or method
     * description in the message. A layout that drops one of these ids therefore fails here, at
     * bind time, rather than later as a null field in the activity.
     */
    @UiThread
    public SupplyLoanActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // This view is both a field and a click source, so it is looked up once, cast to its field
        // type, and then kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_amount_limit, "field 'mTvAmountLimit' and method 'onViewClicked'");
        target.mTvAmountLimit = Utils.castView(view, R.id.tv_amount_limit, "field 'mTvAmountLimit'", TextView.class);
        amountLimitView = view;
        // All seven listeners call the same onViewClicked, which has to tell the views apart by
        // id. The debouncing wrapper ignores further clicks on any debounced listener until a task
        // it posts to the main thread runs and re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mImgLoanIcon = Utils.findRequiredViewAsType(source, R.id.img_loan_icon, "field 'mImgLoanIcon'", ImageView.class);
        target.mTvLoanTitle = Utils.findRequiredViewAsType(source, R.id.tv_loan_title, "field 'mTvLoanTitle'", TextView.class);
        target.mTvLoanText = Utils.findRequiredViewAsType(source, R.id.tv_loan_text, "field 'mTvLoanText'", TextView.class);
        target.mEtLoanAmount = Utils.findRequiredViewAsType(source, R.id.et_loan_amount, "field 'mEtLoanAmount'", EditText.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mLlDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'mLlDot'", LinearLayout.class);
        target.mTvLoan = Utils.findRequiredViewAsType(source, R.id.tv_loan, "field 'mTvLoan'", TextView.class);
        target.mLlCleanCache = Utils.findRequiredViewAsType(source, R.id.ll_clean_cache, "field 'mLlCleanCache'", LinearLayout.class);
        target.mTvLender = Utils.findRequiredViewAsType(source, R.id.tv_lender, "field 'mTvLender'", TextView.class);
        target.mTvLoanDate = Utils.findRequiredViewAsType(source, R.id.tv_loan_date, "field 'mTvLoanDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.borrow_date_layout, "field 'mBorrowDateLayout' and method 'onViewClicked'");
        target.mBorrowDateLayout = Utils.castView(view, R.id.borrow_date_layout, "field 'mBorrowDateLayout'", LinearLayout.class);
        borrowDateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvRepayDate = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'mTvRepayDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.repay_date_layout, "field 'mRepayDateLayout' and method 'onViewClicked'");
        target.mRepayDateLayout = Utils.castView(view, R.id.repay_date_layout, "field 'mRepayDateLayout'", LinearLayout.class);
        repayDateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvBorrowRate = Utils.findRequiredViewAsType(source, R.id.tv_borrow_rate, "field 'mTvBorrowRate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.borrow_rate_layout, "field 'mBorrowRateLayout' and method 'onViewClicked'");
        target.mBorrowRateLayout = Utils.castView(view, R.id.borrow_rate_layout, "field 'mBorrowRateLayout'", LinearLayout.class);
        borrowRateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
        target.mCbAgreeDeal = Utils.findRequiredViewAsType(source, R.id.cb_agree_deal, "field 'mCbAgreeDeal'", CheckBox.class);
        target.mTvAgreementBorrow = Utils.findRequiredViewAsType(source, R.id.tv_agreement_borrow, "field 'mTvAgreementBorrow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_loan_agreement, "field 'mTvLoanAgreement' and method 'onViewClicked'");
        target.mTvLoanAgreement = Utils.castView(view, R.id.tv_loan_agreement, "field 'mTvLoanAgreement'", TextView.class);
        loanAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The rate question icon has a click handler but no field on the target, so it is only
        // found and not cast, and unbind has no target field to clear for it.
        view = Utils.findRequiredView(source, R.id.iv_rate_question, "method 'onViewClicked'");
        rateQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Valid only once: a second call finds target already null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields stops the target from holding views after its layout is gone, so any
        // access after unbind sees null instead of a detached view.
        target.mTvAmountLimit = null;
        target.mImgLoanIcon = null;
        target.mTvLoanTitle = null;
        target.mTvLoanText = null;
        target.mEtLoanAmount = null;
        target.mViewpager = null;
        target.mLlDot = null;
        target.mTvLoan = null;
        target.mLlCleanCache = null;
        target.mTvLender = null;
        target.mTvLoanDate = null;
        target.mBorrowDateLayout = null;
        target.mTvRepayDate = null;
        target.mRepayDateLayout = null;
        target.mTvBorrowRate = null;
        target.mBorrowRateLayout = null;
        target.mTvTotalAmount = null;
        target.mCbAgreeDeal = null;
        target.mTvAgreementBorrow = null;
        target.mTvLoanAgreement = null;
        target.mBtnNext = null;

        // Each anonymous listener captured target as a final variable, so removing the listeners
        // cuts the reference from these views back to the activity.
        amountLimitView.setOnClickListener(null);
        amountLimitView = null;
        borrowDateLayoutView.setOnClickListener(null);
        borrowDateLayoutView = null;
        repayDateLayoutView.setOnClickListener(null);
        repayDateLayoutView = null;
        borrowRateLayoutView.setOnClickListener(null);
        borrowRateLayoutView = null;
        loanAgreementView.setOnClickListener(null);
        loanAgreementView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        rateQuestionView.setOnClickListener(null);
        rateQuestionView = null;

        // Cleared last, so the null check at the top of this method can reject a repeated call.
        this.target = null;
    }
}

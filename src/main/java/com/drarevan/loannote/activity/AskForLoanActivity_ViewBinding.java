/*
 * Connects an AskForLoanActivity to its inflated layout. The constructor looks up each required
 * view under source, stores it into the activity's fields, and wires nine clickable views to the
 * activity's single onViewClicked(View) through debounced listeners. Those nine views are also
 * kept in private fields so unbind() can detach them. The binder holds the link until unbind()
 * runs once: that call nulls the activity's view fields, removes every click listener and drops
 * the target, and a second call throws.
 */
package com.drarevan.loannote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
 * T lets a subclass of the activity be bound with the same field assignments.
 */
public class AskForLoanActivity_ViewBinding<T extends AskForLoanActivity> implements Unbinder {
    /**
     * Set to null by unbind(), which uses that to detect a repeated call.
     */
    protected T target;

    /**
     * Views that carry a click listener, held only so unbind() can clear it; openQuestionView is
     * held here even though the target has no field for it.
     */
    private View amountLimitView;
    private View loanUseView;
    private View repayTimeView;
    private View repayRateView;
    private View rateQuestionView;
    private View openSetView;
    private View loanAgreementView;
    private View nextView;
    private View openQuestionView;

    @UiThread
    public AskForLoanActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once as a plain View, then cast for the
        // field, so one lookup serves both the field and the listener.
        View view;
        // Fails with the quoted description if the id is absent under source or the view has
        // another type, so a layout change shows up at bind time rather than as a later
        // NullPointerException.
        target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_amount_limit, "field 'mTvAmountLimit' and method 'onViewClicked'");
        target.mTvAmountLimit = Utils.castView(view, R.id.tv_amount_limit, "field 'mTvAmountLimit'", TextView.class);
        amountLimitView = view;
        // The debounced listener drops further clicks until it re-enables itself on the main
        // thread's next turn, so a quick double tap calls onViewClicked once. Every clickable view
        // forwards the tapped View, so the activity tells them apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_loan_use, "field 'mLlLoanUse' and method 'onViewClicked'");
        target.mLlLoanUse = Utils.castView(view, R.id.ll_loan_use, "field 'mLlLoanUse'", LinearLayout.class);
        loanUseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvLoanUse = Utils.findRequiredViewAsType(source, R.id.tv_loan_use, "field 'mTvLoanUse'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_repay_time, "field 'mLlRepayTime' and method 'onViewClicked'");
        target.mLlRepayTime = Utils.castView(view, R.id.ll_repay_time, "field 'mLlRepayTime'", LinearLayout.class);
        repayTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvRepayTime = Utils.findRequiredViewAsType(source, R.id.tv_repay_time, "field 'mTvRepayTime'", TextView.class);
        target.mTvRepayDay = Utils.findRequiredViewAsType(source, R.id.tv_repay_day, "field 'mTvRepayDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_repay_rate, "field 'mLlRepayRate' and method 'onViewClicked'");
        target.mLlRepayRate = Utils.castView(view, R.id.ll_repay_rate, "field 'mLlRepayRate'", LinearLayout.class);
        repayRateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_rate_question, "field 'mIvRateQuestion' and method 'onViewClicked'");
        target.mIvRateQuestion = Utils.castView(view, R.id.iv_rate_question, "field 'mIvRateQuestion'", ImageView.class);
        rateQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvRateAmount = Utils.findRequiredViewAsType(source, R.id.tv_rate_amount, "field 'mTvRateAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_open_set, "field 'mLlOpenSet' and method 'onViewClicked'");
        target.mLlOpenSet = Utils.castView(view, R.id.ll_open_set, "field 'mLlOpenSet'", LinearLayout.class);
        openSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvOpenDesp = Utils.findRequiredViewAsType(source, R.id.tv_open_desp, "field 'mTvOpenDesp'", TextView.class);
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
        // Only a listener is bound here; the activity has no field for this image, so unbind()
        // clears just its listener.
        view = Utils.findRequiredView(source, R.id.iv_open_question, "method 'onViewClicked'");
        openQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Overriding subclasses must call super. It clears the target's view fields, then each
     * listener, then target itself. The listener views are used without null checks, so this
     * relies on the constructor having finished.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtAmount = null;
        target.mTvAmountLimit = null;
        target.mLlLoanUse = null;
        target.mTvLoanUse = null;
        target.mLlRepayTime = null;
        target.mTvRepayTime = null;
        target.mTvRepayDay = null;
        target.mLlRepayRate = null;
        target.mTvRate = null;
        target.mIvRateQuestion = null;
        target.mTvRateAmount = null;
        target.mLlOpenSet = null;
        target.mTvOpenDesp = null;
        target.mCbAgreeDeal = null;
        target.mTvAgreementBorrow = null;
        target.mTvLoanAgreement = null;
        target.mBtnNext = null;

        // Removing the listener drops the anonymous listener's reference to target, so the view
        // tree no longer keeps the activity reachable.
        amountLimitView.setOnClickListener(null);
        amountLimitView = null;
        loanUseView.setOnClickListener(null);
        loanUseView = null;
        repayTimeView.setOnClickListener(null);
        repayTimeView = null;
        repayRateView.setOnClickListener(null);
        repayRateView = null;
        rateQuestionView.setOnClickListener(null);
        rateQuestionView = null;
        openSetView.setOnClickListener(null);
        openSetView = null;
        loanAgreementView.setOnClickListener(null);
        loanAgreementView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        openQuestionView.setOnClickListener(null);
        openQuestionView = null;

        // Marks the binding as cleared; the check at the top of unbind() reads this.
        this.target = null;
    }
}

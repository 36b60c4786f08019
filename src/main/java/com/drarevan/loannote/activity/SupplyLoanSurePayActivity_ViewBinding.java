/*
 * Connects a SupplyLoanSurePayActivity to its layout. Each required view is found by id and
 * written to the target's field. The four payment icons and the confirm button also get debounced
 * click listeners, all of which call the target's onViewClicked. Those five views are kept here as
 * well, so that unbind can remove their listeners. After unbind every bound field on the target is
 * null, and the binding cannot be used again.
 */
package com.drarevan.loannote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class SupplyLoanSurePayActivity_ViewBinding<T extends SupplyLoanSurePayActivity> implements Unbinder {
    /**
     * Cleared by unbind, which treats a null value as proof of an earlier call and throws.
     */
    protected T target;

    /**
     * One handle per clickable view, needed only so unbind can detach its listener.
     */
    private View alipayView;
    private View wechatView;
    private View cashView;
    private View bankView;
    private View sureView;

    /**
     * A lookup throws if an id is absent from source or its view is of another type, naming the
     * field in the message. The layout ids and the field types must therefore stay in step with
     * this code.
     */
    @UiThread
    public SupplyLoanSurePayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fields without a click handler are found and cast in a single call.
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_alipay, "field 'mIvAlipay' and method 'onViewClicked'");
        target.mIvAlipay = Utils.castView(view, R.id.iv_alipay, "field 'mIvAlipay'", ImageView.class);
        alipayView = view;
        // Clicks reach onViewClicked, which switches on the view id either to select a payment
        // type or to confirm. The debouncing wrapper drops repeat taps delivered before it
        // re-enables itself on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat' and method 'onViewClicked'");
        target.mIvWechat = Utils.castView(view, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cash, "field 'mIvCash' and method 'onViewClicked'");
        target.mIvCash = Utils.castView(view, R.id.iv_cash, "field 'mIvCash'", ImageView.class);
        cashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bank, "field 'mIvBank' and method 'onViewClicked'");
        target.mIvBank = Utils.castView(view, R.id.iv_bank, "field 'mIvBank'", ImageView.class);
        bankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
        target.mEditDesp = Utils.findRequiredViewAsType(source, R.id.edit_desp, "field 'mEditDesp'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
        target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must run on the same binding only once, since a second call hits the null-target check and
     * throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvAmount = null;
        target.mTvPayType = null;
        target.mIvAlipay = null;
        target.mIvWechat = null;
        target.mIvCash = null;
        target.mIvBank = null;
        target.mLlTop = null;
        target.mEditDesp = null;
        target.mBtnSure = null;

        // Each listener captured target, so clearing them releases the activity from the views,
        // which may outlive this binding.
        alipayView.setOnClickListener(null);
        alipayView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        cashView.setOnClickListener(null);
        cashView = null;
        bankView.setOnClickListener(null);
        bankView = null;
        sureView.setOnClickListener(null);
        sureView = null;

        this.target = null;
    }
}

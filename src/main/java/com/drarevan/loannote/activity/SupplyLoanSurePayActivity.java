/*
 * Shows the amount due on one loan and lets the user pick one of four payment methods. On
 * confirmation it runs two server calls in sequence: it first confirms the repayment for the loan
 * and, only if that succeeds, records the chosen method together with a note. It then opens the QR
 * code share screen for the loan and closes itself. The loan id and amount are read in initViews
 * from a Bundle extra named "Bundle". The chosen method is stored nowhere but as the text of
 * mTvPayType, which both the pre-check and the second call read back.
 */
package com.drarevan.loannote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.MoneyUtils;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.utils.StringUtils;

public class SupplyLoanSurePayActivity extends BaseActivity {

    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.iv_alipay)
    ImageView mIvAlipay;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.iv_cash)
    ImageView mIvCash;
    @BindView(R.id.iv_bank)
    ImageView mIvBank;
    @BindView(R.id.edit_desp)
    EditText mEditDesp;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    /**
     * Read from the launching Intent, and used as the key for both server calls.
     */
    private String loanId;
    private String amount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_supply_loan_pay;
    }

    @Override
    protected void initViews(View parentView) {
        titleView.setText("确认还款");
        // Expects the caller to have put a Bundle under "Bundle". Without it, getBundleExtra
        // returns null and the following getString call throws.
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        loanId = bundle.getString("loanId");
        amount = bundle.getString("amount");
        // The raw amount string is formatted by MoneyUtils.formatMoney before the 元 suffix is
        // added.
        mTvAmount.setText(String.format("%s元", MoneyUtils.formatMoney(amount)));

    }

    @OnClick({R.id.iv_alipay, R.id.iv_wechat, R.id.iv_cash, R.id.iv_bank, R.id.btn_sure})
    public void onViewClicked(View view) {
        // The four icon ids select a payment method and the button starts the confirm flow; any
        // other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.iv_alipay:
                selectPayType(R.id.iv_alipay);
                break;
            case R.id.iv_wechat:
                selectPayType(R.id.iv_wechat);
                break;
            case R.id.iv_cash:
                selectPayType(R.id.iv_cash);
                break;
            case R.id.iv_bank:
                selectPayType(R.id.iv_bank);
                break;
            case R.id.btn_sure:
                confirmRepayment();
                break;
        }
    }

    /**
     * 支付方式选择
     */
    private void selectPayType(int viewId) {
        // Every branch sets the tapped icon to its select image and the other three to their
        // normal images, so exactly one icon looks chosen. It also writes that method's label into
        // mTvPayType, and this label is what is later sent to the server as the pay type.
        if (viewId == R.id.iv_alipay) {
            mIvAlipay.setImageResource(R.mipmap.ic_alipay_select);
            mIvBank.setImageResource(R.mipmap.ic_bank_normal);
            mIvWechat.setImageResource(R.mipmap.ic_wechat_normal);
            mIvCash.setImageResource(R.mipmap.ic_cash_normal);
            mTvPayType.setText("支付宝");
        } else if (viewId == R.id.iv_wechat) {
            mIvAlipay.setImageResource(R.mipmap.ic_alipay_normal);
            mIvBank.setImageResource(R.mipmap.ic_bank_normal);
            mIvWechat.setImageResource(R.mipmap.ic_wechat_select);
            mIvCash.setImageResource(R.mipmap.ic_cash_normal);
            mTvPayType.setText("微信");
        } else if (viewId == R.id.iv_cash) {
            mIvAlipay.setImageResource(R.mipmap.ic_alipay_normal);
            mIvBank.setImageResource(R.mipmap.ic_bank_normal);
            mIvWechat.setImageResource(R.mipmap.ic_wechat_normal);
            mIvCash.setImageResource(R.mipmap.ic_cash_select);
            mTvPayType.setText("现金");
        } else if (viewId == R.id.iv_bank) {
            mIvAlipay.setImageResource(R.mipmap.ic_alipay_normal);
            mIvBank.setImageResource(R.mipmap.ic_bank_select);
            mIvWechat.setImageResource(R.mipmap.ic_wechat_normal);
            mIvCash.setImageResource(R.mipmap.ic_cash_normal);
            mTvPayType.setText("银行卡");
        }
    }

    /**
     * 前置条件，确定是否还款
     */
    private void confirmRepayment() {
        // The checks run in order: a missing loan id stops the flow first, then an empty pay-type
        // label. A request is made only when both checks pass.
        if (EmptyUtils.isEmpty(loanId)) {
            showToast("借条id不存在");
        } else if (EmptyUtils.isEmpty(StringUtils.getTextTrimmed(mTvPayType))) {
            showToast("未选择支付方式");
        } else {
            // The wait dialog opened here stays up across both requests. This subscriber's
            // hideLoading is empty, so the dialog is dismissed only in onFailure below or by the
            // second request's hideLoading.
            showDefaultWaitDialog();
            ApiHelper.getApi()
                    .confirmRepaymentAsBorrower(loanId)
                    .compose(RxHelper.SchedulersHelper.ioToMain())
                    .subscribe(new RxSubscriber<String>() {
                        @Override
                        protected void onSuccess(String result) {
                            // Pay info is submitted only after the server accepts the
                            // confirmation, so a failed confirmation never records a payment
                            // method.
                            submitPayInfo();
                        }

                        @Override
                        protected void hideLoading() {
                        }

                        @Override
                        protected void onFailure(String message) {
                            showToast("确认还款失败，" + message);
                            dismissWaitDialog();
                        }
                    });
        }
    }

    /**
     * 提交本次的还款信息
     */
    private void submitPayInfo() {
        String payType = StringUtils.getTextTrimmed(mTvPayType);
        // The label is read again here rather than passed in from confirmRepayment, so the empty
        // check is repeated.
        if (EmptyUtils.isEmpty(payType)) {
            showToast("未选择支付方式");
        } else {
            ApiHelper.getApi()
                    .insertLoanPayInfo(loanId, payType, StringUtils.getTextTrimmed(mEditDesp))
                    .compose(RxHelper.SchedulersHelper.ioToMain())
                    .subscribe(new RxSubscriber<String>() {
                        @Override
                        protected void onSuccess(String result) {
                            // On success the QR code share screen opens for this loan, and this
                            // screen finishes so that going back does not return to the payment
                            // form.
                            IntentUtils.startQrCodeShareActivity(SupplyLoanSurePayActivity.this, loanId);
                            finish();
                        }

                        @Override
                        protected void hideLoading() {
                            dismissWaitDialog();
                        }

                        @Override
                        protected void onFailure(String message) {
                            showToast("提交信息失败，" + message);
                        }
                    });
        }
    }
}

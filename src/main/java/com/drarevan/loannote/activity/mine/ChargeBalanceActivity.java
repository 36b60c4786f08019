/*
 * Runs a balance top-up screen in three steps: it loads the user's payment method and shows the
 * bank name, card tail number and masked phone number. After the user enters an amount of at least
 * 10, tapping the code link asks the server for a verification code and keeps the returned payId.
 * Entering that code and tapping next confirms the payment with payId and code, then opens the
 * success page with the amount and closes this one. Two text watchers keep the next button enabled
 * only while both the amount and the code fields hold non-blank text.
 */
package com.drarevan.loannote.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.PayTypeBean;
import com.drarevan.loannote.bean.RechargeVeriCode;
import com.drarevan.loannote.utils.CountDownTimerUtil;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.NumberUtils;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.utils.StringUtils;

/**
 * 描述：充值页面
 */
public class ChargeBalanceActivity extends BaseActivity {


    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_number)
    TextView mTvBankNumber;
    @BindView(R.id.edit_amount)
    EditText mEditAmount;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_verify_code)
    TextView mTvVerifyCode;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.edit_code)
    EditText mEditCode;

    /**
     * Last payment method loaded from the server; null until loadPayType succeeds, and showPayType
     * reads it without a null check, so it must only run after a successful load.
     */
    private PayTypeBean payType;//支付方式
    /**
     * Set only when a verification-code request succeeds, and replaced by each later request; the
     * next button refuses to submit while it is empty, because the button's enabled state depends
     * only on the two text fields.
     */
    private String payId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_balance;
    }

    /**
     * Watchers are attached before loading starts, so the button state and clear icon follow the
     * fields from the first keystroke.
     */
    @Override
    protected void initViews(View rootView) {
        titleView.setText("充值");
        addInputWatchers();
        loadPayType();
    }

    private void addInputWatchers() {
        mEditAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The clear icon appears only while the amount has non-whitespace text. The button
            // rule reads both fields, so editing either one re-checks the pair; for example,
            // amount "50" with an empty code leaves next disabled with the disabled background.
            @Override
            public void afterTextChanged(Editable s) {
                mIvClear.setVisibility(EmptyUtils.isEmpty(StringUtils.getTextTrimmed(mEditAmount)) ? View.GONE : View.VISIBLE);
                mBtnNext.setEnabled(!EmptyUtils.isEmpty(StringUtils.getTextTrimmed(mEditAmount))
                        && !EmptyUtils.isEmpty(StringUtils.getTextTrimmed(mEditCode)));
                // The background is picked after setEnabled so it mirrors the state just set.
                mBtnNext.setBackgroundResource(mBtnNext.isEnabled() ? R.drawable.bg_btn_nromal : R.drawable.bg_btn_disable);
            }
        });
        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Applies the same button rule as the amount watcher but leaves the clear icon alone,
            // since that icon belongs only to the amount field.
            @Override
            public void afterTextChanged(Editable s) {
                mBtnNext.setEnabled(!EmptyUtils.isEmpty(StringUtils.getTextTrimmed(mEditAmount))
                        && !EmptyUtils.isEmpty(StringUtils.getTextTrimmed(mEditCode)));
                mBtnNext.setEnabled(!EmptyUtils.isEmpty(StringUtils.getTextTrimmed(mEditAmount))
                        && !EmptyUtils.isEmpty(StringUtils.getTextTrimmed(mEditCode)));
                mBtnNext.setBackgroundResource(mBtnNext.isEnabled() ? R.drawable.bg_btn_nromal : R.drawable.bg_btn_disable);
            }
        });
    }

    /**
     * Shows a loading status, runs the request on an IO thread and delivers the result on the main
     * thread. An empty response or a failure leaves an empty-status view with a message instead of
     * the card details.
     */
    private void loadPayType() {
        showStatusLoading("");
        ApiHelper.getApi()
                .getPaymentMethods()
                .compose(RxHelper.SchedulersHelper.ioToMain())
                .subscribe(new RxSubscriber<PayTypeBean>() {
                    @Override
                    protected void hideLoading() {
                    }

                    @Override
                    protected void onSuccess(PayTypeBean response) {
                        if (EmptyUtils.isEmpty(response)) {
                            showStatusEmpty("数据异常");
                        } else {
                            payType = response;
                            showPayType();
                            hideStatusView();
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        showStatusEmpty(message);
                    }
                });
    }

    /**
     * Reloads the payment method whenever the base activity reports data ready, after running the
     * base handling first.
     */
    @Override
    public void onDataReady() {
        super.onDataReady();
        loadPayType();
    }

    private void showPayType() {
        mTvBankName.setText(payType.getBankName());
        // Shows the card tail number after the fixed prefix, for example tail "1234" gives
        // "尾号1234".
        mTvBankNumber.setText(String.format("尾号%s", payType.getTailNumber()));
        mTvPhone.setText(StringUtils.maskPhoneNumber(payType.getMobile()));
    }


    @OnClick({R.id.tv_verify_code, R.id.iv_clear, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verify_code:
                requestVerifyCode();
                break;
            case R.id.btn_next:
                // Blocks submitting until a code request has produced a payId, even when both
                // fields are filled.
                if (EmptyUtils.isEmpty(payId)) {
                    showToast("您还未获取到验证码");
                } else {
                    submitRecharge();
                }
                break;
            case R.id.iv_clear:
               // Clearing the text fires the amount watcher, which hides this icon and disables
               // next.
               mEditAmount.setText("");
                break;
        }
    }

    /**
     * Checks the amount before asking for a code: for example "9" is rejected with a minimum-10
     * toast, while "10" sends a request. The trimmed text, not the parsed number, is what goes to
     * the server.
     */
    private void requestVerifyCode() {
        String txtAmount = StringUtils.getTextTrimmed(mEditAmount);
        if (NumberUtils.parse(txtAmount) < 10) {
            showToast("最低充值10元");
        } else {
            showDefaultWaitDialog();
            ApiHelper.getApi()
                    .getRechargeVeriCode(txtAmount)
                    .compose(RxHelper.SchedulersHelper.ioToMain())
                    .subscribe(new RxSubscriber<RechargeVeriCode>() {
                        @Override
                        protected void hideLoading() {
                            dismissWaitDialog();
                        }

                        @Override
                        protected void onSuccess(RechargeVeriCode response) {
                            // A response that is not marked as paid goes through onFailure, so it
                            // shows the same toast path as a network failure.
                            if (response.isPay()) {
                                showToast("验证码发送成功，请注意查收");
                                // Starts a 60-second countdown with one-second ticks on the code
                                // link.
                                new CountDownTimerUtil(60 * 1000, 1000, mTvVerifyCode).start();
                                // Storing payId here is what later lets the next button submit.
                                payId = response.getPayId();
                            } else {
                                onFailure("验证码发送失败");
                            }
                        }

                        @Override
                        protected void onFailure(String message) {
                            showToast(message);
                        }
                    });
        }
    }

    /**
     * 提交充值
     */
    private void submitRecharge() {
        // Re-checks the code here as well, because submitRecharge runs whenever payId is set.
        String code = StringUtils.getTextTrimmed(mEditCode);
        if (EmptyUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else {
            showDefaultWaitDialog();
            ApiHelper.getApi()
                    .confirmPayment(payId, code)
                    .compose(RxHelper.SchedulersHelper.ioToMain())
                    .subscribe(new RxSubscriber() {
                        @Override
                        protected void hideLoading() {
                            dismissWaitDialog();
                        }

                        @Override
                        protected void onSuccess(Object response) {
                            paySuccess((String) response);
                        }

                        @Override
                        protected void onFailure(String message) {
                            showToast(message);
                        }

                        protected void paySuccess(String response) {
                            showToast("支付成功");

                            Bundle bundle = new Bundle();
                            // The amount is read from the field at the moment of success and
                            // passed under the key "amount", which the success page reads.
                            bundle.putString("amount", StringUtils.getTextTrimmed(mEditAmount));

                            IntentUtils.startActivityWithBundle(ChargeBalanceActivity.this, ChargeSuccessActivity.class, bundle);
                            // Closing this page means that going back from the success page does
                            // not return to the filled-in form.
                            finish();
                        }
                    });
        }
    }

}

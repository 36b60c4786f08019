/*
 * Withdrawal screen. initViews starts loadPayType, which fetches the payout account and balance
 * into payType. On success, showPayType shows the bank name and card tail and only then attaches
 * input watchers that gate the withdraw button. A button click runs withdraw, which checks the
 * amount against payType's balance and a minimum of 100 before calling withdrawCash, and success
 * finishes the screen. payType must be loaded before withdraw runs.
 */
package com.drarevan.loannote.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.PayTypeBean;
import com.drarevan.loannote.utils.NumberUtils;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.utils.StringUtils;

public class GetCashActivity extends BaseActivity {

    @BindView(R.id.edit_amount)
    EditText mEditAmount;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_number)
    TextView mTvBankNumber;
    @BindView(R.id.edit_password)
    EditText mEditPassword;
    @BindView(R.id.btn_get_cash)
    Button mBtnGetCash;

    /**
     * Payment method returned by getPaymentMethods. It holds the bank name, card tail and the
     * balance that withdraw compares against, and it stays null until a load succeeds.
     */
    private PayTypeBean payType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_cash;
    }

    @Override
    protected void initViews(View contentView) {
        titleView.setText("提现");

        loadPayType();
    }

    /**
     * Called only after payType is set, so typing changes the button state only once the account
     * is known.
     */
    private void showPayType() {
        mTvBankName.setText(payType.getBankName());
        mTvBankNumber.setText(String.format("尾号%s", payType.getTailNumber()));

        addInputWatchers();
    }

    private void addInputWatchers() {
        mEditAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when the trimmed amount and the trimmed password are
                // both non-empty; for example, an amount of spaces only trims to empty and
                // disables it. The background then switches to the normal or the disabled drawable
                // to match.
                mBtnGetCash.setEnabled(!EmptyUtils.isEmpty(StringUtils.getTextTrimmed(mEditAmount)) && !EmptyUtils.isEmpty(StringUtils.getTextTrimmed(mEditPassword)));
                mBtnGetCash.setEnabled(!EmptyUtils.isEmpty(StringUtils.getTextTrimmed(mEditAmount)) && !EmptyUtils.isEmpty(StringUtils.getTextTrimmed(mEditPassword)));
                mBtnGetCash.setBackgroundResource(mBtnGetCash.isEnabled() ? R.drawable.bg_btn_nromal : R.drawable.bg_btn_disable);
            }
        });

        mEditPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the amount watcher, so an edit in either field re-evaluates both
                // fields.
                mBtnGetCash.setEnabled(!EmptyUtils.isEmpty(StringUtils.getTextTrimmed(mEditAmount)) && !EmptyUtils.isEmpty(StringUtils.getTextTrimmed(mEditPassword)));
                mBtnGetCash.setEnabled(!EmptyUtils.isEmpty(StringUtils.getTextTrimmed(mEditAmount)) && !EmptyUtils.isEmpty(StringUtils.getTextTrimmed(mEditPassword)));
                mBtnGetCash.setBackgroundResource(mBtnGetCash.isEnabled() ? R.drawable.bg_btn_nromal : R.drawable.bg_btn_disable);
            }
        });
    }

    /**
     * Shows a loading status. On success with a non-empty body it stores payType, fills the views
     * and hides the status view. An empty body or a failure leaves an empty status showing the
     * message.
     */
    private void loadPayType() {
        showStatusLoading("");

        ApiHelper.getApi().getPaymentMethods()
                .compose(RxHelper.SchedulersHelper.ioToMain())
                .subscribe(new RxSubscriber<PayTypeBean>() {
                    @Override
                    protected void hideLoading() {
                    }

                    @Override
                    protected void onSuccess(PayTypeBean value) {
                        if (EmptyUtils.isEmpty(value)) {
                            showStatusEmpty("数据异常");
                        } else {
                            payType = value;
                            showPayType();
                            hideStatusView();
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        showStatusEmpty(errorMsg);
                    }
                });
    }

    /**
     * When BaseActivity calls onDataReady, the payout account is fetched again through the same
     * path as initViews.
     */
    @Override
    public void onDataReady() {
        super.onDataReady();

        loadPayType();
    }

    @OnClick({R.id.btn_get_cash, R.id.tv_bank_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_cash:
                withdraw();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: over the balance, under the minimum, then
     * a blank password. For example, with a balance of "500", "600" fails the first check, "80"
     * fails the second, and "150" with a password is sent. Both values go to withdrawCash as
     * trimmed strings.
     */
    private void withdraw() {
        final String amount = StringUtils.getTextTrimmed(mEditAmount);
        String passowrd = StringUtils.getTextTrimmed(mEditPassword);
        // The balance comparison runs NumberUtils.parse on both strings, while the minimum check
        // uses NumberUtils.toInt on the amount.
        if (NumberUtils.parse(amount) > NumberUtils.parse(payType.getBalance())) {
            showToast("提现金额超出余额");

        } else if (NumberUtils.toInt(amount) < 100) {
            showToast("提现金额不得少于100元");

        } else if (EmptyUtils.isEmpty(passowrd)) {
            showToast("请输入登录密码");
        } else {
            showDefaultWaitDialog();

            ApiHelper.getApi().withdrawCash(amount, passowrd)
                    .compose(RxHelper.SchedulersHelper.ioToMain())
                    .subscribe(new RxSubscriber<String>() {
                        @Override
                        protected void hideLoading() {
                            dismissWaitDialog();
                        }

                        @Override
                        protected void onSuccess(String data) {
                            showToast("提现成功");
                            finish();
                        }

                        @Override
                        protected void onFailure(String errorMsg) {
                            showToast(errorMsg);
                        }
                    });
        }
    }


}

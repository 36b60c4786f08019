/*
 * Lets the user send a red packet of money to the friend passed in the launching intent. The
 * remark and amount are checked first, and then a payment dialog opens. Mode 2 asks for a password
 * and then sends the request in one call. Mode 1 sends the request first and keeps the returned
 * BankPayBean, then asks for a code and confirms the payment against that bean's pay id. Both
 * paths finish the screen on success.
 */
package com.drarevan.loannote.activity.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.sylaren.lib.baseui.utils.StatusBarUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.BankPayBean;
import com.drarevan.loannote.bean.FriendList;
import com.drarevan.loannote.bean.PayTypeBean;
import com.drarevan.loannote.utils.NumberUtils;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.utils.StringUtils;
import com.drarevan.loannote.utils.TextCheckUtil;
import com.drarevan.loannote.widget.PayDialog;

import java.util.HashMap;
import java.util.Map;

public class SendRedPacketActivity extends BaseActivity {

    @BindView(R.id.ic_custom_back)
    ImageView mIcCustomBack;
    @BindView(R.id.ic_custom_title)
    TextView mIcCustomTitle;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_amount)
    EditText mTvAmount;
    @BindView(R.id.et_edit_desp)
    EditText mEtEditDesp;
    @BindView(R.id.btn_send)
    Button mBtnSend;
     /**
      * Recipient read from the intent extra "friendBean" in initViews. Later steps use it without
      * a null check, and its relation user id goes into the send request.
      */
     private FriendList.FriendBean friendBean;
    /**
     * Created once in initViews and reused for choosing the pay mode, entering the password or
     * code, and toggling the confirm button.
     */
    private PayDialog payDialog;
    /**
     * Assigned only by a successful mode-1 send. If it is still null when a mode-1 code is
     * entered, only an error toast is shown.
     */
    private BankPayBean bankPayBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_red_packet;
    }

    @Override
    public void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#F8F2EC"));
    }

    @Override
    protected void initViews(View view) {
        // The layout has its own back arrow and title, so the base class title bar is hidden.
        titleBarView.setVisibility(View.GONE);
        payDialog = PayDialog.newInstance();

        friendBean = getIntent().getParcelableExtra("friendBean");
        mTvUserName.setText(friendBean.getName());
    }

    @OnClick({R.id.ic_custom_back, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_custom_back:
                finish();
                break;
            case R.id.btn_send:
                // This check runs before the default remark is filled in, so the default text
                // itself never passes through it.
                if (!TextCheckUtil.isLegalText(StringUtils.getTextTrimmed(mEtEditDesp))) {
                    showToast("红包说明包含非法字符");
                    return;
                }
                if (EmptyUtils.isEmpty(StringUtils.getTextTrimmed(mEtEditDesp))) {
                    // The default is written back into the field because sendRedPacket later reads
                    // the remark from this EditText.
                    mEtEditDesp.setText("恭喜发财，大吉大利");
                }
                if (EmptyUtils.isEmpty(StringUtils.getTextTrimmed(mTvAmount))) {
                    showToast("请输入红包金额");
                    return;
                }
                // The parsed amount must be at least 10, so "9.99" is rejected while "10" or
                // "10.5" pass. The same parse is repeated below to build the pay info.
                if (NumberUtils.parseFloat(StringUtils.getTextTrimmed(mTvAmount)) < 10) {
                    showToast("红包金额不少于10元");
                    return;
                }

                payDialog.showPayWithMode(this, false, new PayTypeBean.PayInfo(NumberUtils.parseFloat(StringUtils.getTextTrimmed(mTvAmount)), "发红包", "确认支付", true), new PayDialog.onPayBtnClickListener() {
                    @Override
                    public void onPayBtnClick(int payMode) {
                        // Mode 2 collects the password before sending. Mode 1 sends at once with
                        // an empty password and disables confirm until hideLoading re-enables it.
                        if (payMode == 2) {
                            showPasswordDialog(payMode);
                        } else if (payMode == 1) {
                            payDialog.setConfirmState(false);
                            sendRedPacket(payMode,"");
                        }
                    }
                });
                break;
        }
    }

    /**
     * In mode 2 the entered text is the payment password sent with the request. In mode 1 it is a
     * code checked against the pay id from the earlier send.
     */
    private void showPasswordDialog(int payMode) {
        payDialog.showPasswordDialog(payMode, new PayDialog.onEtPassWordBtnClickListener() {
            @Override
            public void onEtPassWordBtnClick(int payMode, String passWord) {
                if (payMode == 2) {
                    sendRedPacket(payMode, passWord);
                } else if (payMode == 1) {
                    if (EmptyUtils.isEmpty(bankPayBean)) {
                        showToast("支付信息异常");
                    } else {
                        verifyPayment(bankPayBean.getPayId(), passWord);
                    }
                }
            }
        });
    }

    /**
     * Confirms a mode-1 payment by sending the pay id with the code, bound to the activity
     * lifecycle. No wait dialog is shown here, so hideLoading has nothing to dismiss.
     */
    private void verifyPayment(String payId, String checkCode) {
        ApiHelper.getApi()
                .confirmPayment(payId, checkCode)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    protected void hideLoading() {
                    }

                    @Override
                    protected void onSuccess(String result) {
                        showToast("支付成功");
                        closeScreen();
                    }

                    @Override
                    protected void onFailure(String result) {
                        showToast(result);
                    }
                });
    }

    /**
     * The amount is sent as the trimmed text, not the parsed float.
     */
    private void sendRedPacket(int payMode, String passWord) {
        showDefaultWaitDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("relationId", friendBean.getRelationUserId());
        params.put("amount", StringUtils.getTextTrimmed(mTvAmount));
        //balance : 平台余额支付, bank : 银行卡支付
        params.put("payMethod", payMode == 1 ? "bank" : "balance");
        params.put("password", passWord);
        params.put("remark", StringUtils.getTextTrimmed(mEtEditDesp));
        ApiHelper.getApi().sendRedEnvelope(params)
                .compose(RxHelper.SchedulersHelper.ioToMain())
                .subscribe(new RxSubscriber<BankPayBean>() {
                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                        // Runs once the call ends, whether it succeeded or failed, undoing the
                        // confirm-button disable from onPayBtnClick.
                        if (payMode == 1) {
                            payDialog.setConfirmState(true);
                        }
                    }

                    @Override
                    protected void onSuccess(BankPayBean bankPayBean) {
                        // For mode 1 this response only starts the payment: a code is sent out and
                        // the pay id is kept for verifyPayment. The dialog's callback fires on a
                        // later user click, after the field is set.
                        if (payMode == 1) {
                            showPasswordDialog(payMode);
                            SendRedPacketActivity.this.bankPayBean = bankPayBean;
                            showToast("验证码已发送，请及时查收");
                        } else if(payMode == 2){
                            showToast("红包发送成功");
                            closeScreen();
                        }
                    }

                    @Override
                    protected void onFailure(String result) {
                        showToast(result);

                    }
                });
    }

    private void closeScreen() {
        finish();
    }


}

/*
 * Screen for binding a bank card: the user enters a name, ID card number, card number and phone,
 * and the bank name is looked up from the card number. Every change to the card number clears the
 * stored bank name and starts a new lookup. The Next button is enabled only while the card number
 * is non-empty and a lookup for that same number has returned a name. Next checks that all four
 * fields are filled and the phone is valid, then posts them with the looked-up bank name. On
 * success it closes and opens the pay authorisation web page. The card number can also be filled
 * by a camera scan, which needs camera permission.
 */
package com.drarevan.loannote.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.megvii.demo.BankCardScanActivity;
import com.sylaren.lib.baseui.activity.BaseActivity;
import com.drarevan.loannote.R;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.utils.StringUtils;
import com.drarevan.loannote.utils.TextCheckUtil;
import com.drarevan.loannote.widget.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardActivity extends BaseActivity {
    @BindView(R.id.edit_bank_card_name)
    EditText mEditBankCardName;
    @BindView(R.id.tv_idcard)
    EditText mTvIdcard;
    @BindView(R.id.edit_bank_card_number)
    EditText mEditBankCardNumber;
    @BindView(R.id.iv_btn_bank_number)
    ImageView mIvBtnBankNumber;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_phone_number)
    EditText mTvBankPhoneNumber;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    /**
     * Holds the bank name from the latest lookup that matched the typed card number. It is empty
     * while a lookup is pending or after one failed, and that keeps Next disabled.
     */
    private String bankName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initViews(View view) {
        setGestureEnabled(false);
        titleView.setText("银行卡绑定");
        addTextWatchers();
        // The scan icon is enabled here only once camera permission is known to be granted. Until
        // the answer arrives it keeps the state set in the layout.
        checkCameraPermission();
    }

    @OnClick({R.id.btn_next, R.id.iv_btn_bank_number, R.id.tv_bank_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                submitBankCard();
                break;
            // Request code 0x101 matches the case in onActivityResult.
            case R.id.iv_btn_bank_number:
                //旷视银行卡扫描界面
                Intent intent = new Intent(this, BankCardScanActivity.class);
                intent.putExtra("key_isdebuge", false);
                intent.putExtra("key_isallcard", true);
                startActivityForResult(intent, 0x101);
                break;
            // The bank name view is enabled only after a failed lookup, and a disabled view
            // receives no clicks, so this case is the retry path.
            case R.id.tv_bank_name:
                String bankNumber = StringUtils.getTextTrimmed(mEditBankCardNumber);
                queryBankName(bankNumber);
                break;
        }
    }

    /* 提交银行卡
    1.判断输入框信息是否全，手机号是否合规
    2.获取输入框数值
    3.提交数据
    4.进行下一步
     */


    private void submitBankCard() {
        List<View> views = new ArrayList<>();
        views.add(mEditBankCardName);
        views.add(mEditBankCardNumber);
        views.add(mTvIdcard);
        views.add(mTvBankPhoneNumber);
        boolean allFilled = TextCheckUtil.allFilled(views);
        if (!allFilled) {
            showToast("请填入完整的信息");
            return;
        }

        // The phone format is checked only here and not in isInputValid, so Next can be enabled
        // with an invalid phone; this check then shows a toast and sends no request.
        boolean isPhoneNumber = StringUtils.isPhoneNumber(mTvBankPhoneNumber.getText().toString());
        if (isPhoneNumber) {
            showCancelableWaitDialog("请稍后", false);
            String bankNumber = StringUtils.getTextTrimmed(mEditBankCardNumber);
            String name = StringUtils.getTextTrimmed(mEditBankCardName);
            String idCard = StringUtils.getTextTrimmed(mTvIdcard);
            String bankPhone = StringUtils.getTextTrimmed(mTvBankPhoneNumber);

            Map<String, String> params = new HashMap<>();
            params.put("userIdCard", idCard);
            params.put("userMobile", bankPhone);
            params.put("userName", name);
            params.put("bankCard", bankNumber);
            // This value comes from the last matching lookup, not from a field on the form.
            params.put("bankName", bankName);

            ApiHelper.getApi().bindBank(params)
                    .compose(RxHelper.SchedulersHelper.<String>ioToMainWithLifecycle(this))
                    .subscribe(new RxSubscriber<String>() {
                        @Override
                        protected void onSuccess(String object) {
                            bindSuccess(object);
                        }

                        @Override
                        protected void hideLoading() {
                            // Closes the wait dialog that was opened before the request.
                            BankCardActivity.this.dismissWaitDialog();
                        }

                        protected void bindSuccess(String s) {
                            showToast("绑定成功");
                            // The activity finishes before the web page opens, so Back from the
                            // page does not return to this form.
                            finish();
                            openAuthPay();
                        }

                        @Override
                        protected void onFailure(String failure) {
                            showToast("绑定失败，" + failure);
                        }
                    });
        } else {
            showToast("请填写正确的号码");
        }
    }

    private void openAuthPay() {
        String url = "https://api.mobile.example:442/pay/authPay?token=" + UserDao.getInstance().getUser().getToken();
        IntentUtils.startWebViewActivity(this, "认证支付", url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0x101:
                // setText fires the card number's TextWatcher, so a scanned number is looked up
                // the same way as a typed one.
                if (resultCode == RESULT_OK) {
                    String bankNum = data.getStringExtra("bankNum");
                    mEditBankCardNumber.setText(bankNum);
                }
                break;
        }
    }


    private void checkCameraPermission() {
        //拍照权限
        int checkCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (checkCameraPermission != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 matches the case in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            //说明权限已经获取到。启用银行卡扫描按钮
            mIvBtnBankNumber.setEnabled(true);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty results array, as when the request is interrupted, is treated as a
                // refusal and disables scanning.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showToast("获取权限成功");
                    mIvBtnBankNumber.setEnabled(true);
                } else {
                    showToast("请在设置中打开相机权限");
                    mIvBtnBankNumber.setEnabled(false);
                }
                break;
        }
    }

    private void addTextWatchers() {
        mEditBankCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs before afterTextChanged, so it still sees the old bank name. The
                // queryBankName call that follows resets that name and disables Next.
                mBtnNext.setEnabled(isInputValid());
            }

            @Override
            public void afterTextChanged(Editable s) {
                String bankNumber = StringUtils.getTextTrimmed(mEditBankCardNumber);
                queryBankName(bankNumber);
            }
        });
        mTvBankPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The phone field only re-evaluates Next; its content plays no part in
                // isInputValid.
                mBtnNext.setEnabled(isInputValid());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    public void exitActivity() {
        // Leaving this screen asks for confirmation first. Confirming finishes the activity and
        // opens the main screen instead of simply going back.
        showExitDialog();
    }
    private void showExitDialog() {
        DialogUtils.getInstance().showTipsDialog(self, "是否退出银行卡绑定？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().dismissDialog();
                finish();
                IntentUtils.startMainActivity(BankCardActivity.this);
            }
        });
    }

    private void queryBankName(String number) {
        // Clears the previous result first, so Next stays disabled until this number's own lookup
        // answers. For example, typing "6222" and then "62220" sends two requests, and only the
        // answer for "62220" can set the name.
        mTvBankName.setText("");
        mTvBankName.setEnabled(false);
        bankName = "";
        mBtnNext.setEnabled(isInputValid());
        ApiHelper.getApi().getBankNameByCardNo(number)
                .compose(RxHelper.SchedulersHelper.<String>ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void onSuccess(String object) {
                        // Answers may come out of order: one for a number no longer typed is dropped.
                        if (!number.equals(StringUtils.getTextTrimmed(mEditBankCardNumber))) {
                            return;
                        }
                        showBankName(object);
                    }

                    @Override
                    protected void hideLoading() {

                    }

                    protected void showBankName(String bankName) {
                        mTvBankName.setText(bankName);
                        BankCardActivity.this.bankName = bankName;
                        mBtnNext.setEnabled(isInputValid());
                    }

                    @Override
                    protected void onFailure(String failure) {
                        if (!number.equals(StringUtils.getTextTrimmed(mEditBankCardNumber))) {
                            return;
                        }
                        // The failure text invites a tap. Enabling the view lets that tap reach
                        // onViewClicked, which retries with the current number.
                        mTvBankName.setText("识别银行卡失败，点击重试");
                        mTvBankName.setEnabled(true);
                    }
                });
    }

    private boolean isInputValid() {
        // Both the card number and the bank name must be non-empty. For example, "6222" with its
        // lookup still pending gives false.
        return StringUtils.getTextTrimmed(mEditBankCardNumber).length() > 0
                && bankName.length() > 0;
    }
}

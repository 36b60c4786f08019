/*
 * Lets a user reset a forgotten password by phone. The verify-code button checks the trimmed phone
 * number and asks the API to send a code. The next button checks that both password entries match,
 * that the phone is valid and that the password passes TextCheckUtil, then sends phone, password
 * and code to the reset call. onClick copies the inputs into fields before either request method
 * runs, and both requests read those fields. Each request shows a wait dialog that the
 * subscriber's hideLoading dismisses. A successful reset posts the phone on RxBus as a
 * RegistOrSetMobileEvent and finishes the screen.
 */
package com.drarevan.loannote.activity.login;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.event.RegistOrSetMobileEvent;
import com.drarevan.loannote.utils.AndroidBug5497Workaround;
import com.drarevan.loannote.utils.CountDownTimerUtil;
import com.drarevan.loannote.utils.RxBus;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.utils.StringUtils;
import com.drarevan.loannote.utils.TextCheckUtil;
import com.drarevan.loannote.utils.TextWatcherUtil;
import com.drarevan.loannote.widget.ClearableEditText;
import com.drarevan.loannote.widget.PasswordEditText;

public class ForgetPassWordActivity extends BaseActivity {

    @BindView(R.id.edit_input_phone)
    ClearableEditText mEditInputPhone;
    @BindView(R.id.text_input_layout_phone)
    TextInputLayout mTextInputLayoutPhone;
    @BindView(R.id.edit_input_code)
    EditText mEditInputCode;
    @BindView(R.id.text_input_layout_code)
    TextInputLayout mTextInputLayoutCode;
    @BindView(R.id.btn_verify_code)
    Button mBtnVerifyCode;
    @BindView(R.id.edit_input_pwd)
    PasswordEditText mEditInputPwd;
    @BindView(R.id.text_input_layout_pwd)
    TextInputLayout mTextInputLayoutPwd;
    @BindView(R.id.edit_input_new_pwd)
    PasswordEditText mEditInputNewPwd;
    @BindView(R.id.text_input_layout_new_pwd)
    TextInputLayout mTextInputLayoutNewPwd;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * onClick overwrites these on every click. sendVerifyCode and resetPassword read these
     * fields instead of the views, so they must run after the assignments in onClick.
     */
    private String phone;
    /**
     * password holds the first password box and newPassword the second; newPassword is used only
     * to confirm that both entries match.
     */
    private String password;
    private String newPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initViews(View view) {
        titleView.setText("忘记密码");
        // AndroidBug5497Workaround is installed only when the window carries FLAG_FULLSCREEN, as
        // tested by isFullScreen below.
        if (isFullScreen(this)) {
            AndroidBug5497Workaround.install(this);
        }

        // The watcher is given the four input views, code box included, together with mBtnNext, so
        // whatever it sets on the button follows the text of all four.
        View[] views = new View[]{mEditInputCode, mEditInputPhone, mEditInputPwd, mEditInputNewPwd};
        TextWatcherUtil.bindWatchers(views, new TextWatcherUtil(views, mBtnNext));
    }

    @Override
    @OnClick({R.id.btn_verify_code, R.id.btn_next, R.id.tv_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_verify_code:
                // The phone is re-read on each click rather than reused, so an edit made after a
                // rejected attempt is picked up.
                phone = StringUtils.getTextTrimmed(mEditInputPhone);
                // The empty check runs before the format check, so a blank box gets its own
                // message instead of the invalid-number one.
                if (EmptyUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!StringUtils.isPhoneNumber(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }

                //发送验证码请求
                sendVerifyCode();
                break;
            case R.id.btn_next://确定
                // All three values are stored before validation; resetPassword takes phone and
                // password from these fields and reads the code box itself.
                phone = StringUtils.getTextTrimmed(mEditInputPhone);
                password = StringUtils.getTextTrimmed(mEditInputPwd);
                newPassword = StringUtils.getTextTrimmed(mEditInputNewPwd);
                // The mismatch is checked first, so two differing entries are reported even when
                // the phone number is also invalid.
                if (!password.equals(newPassword)){
                    showToast("两次输入的密码不相同");
                    return;
                }

                if (!StringUtils.isPhoneNumber(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // Only password goes through TextCheckUtil, because newPassword is known to equal
                // it by this point.
                if (!TextCheckUtil.isValidPassword(password)) {
                    showToast("请输入6到12位密码");
                    return;
                }

                //请求确定
                resetPassword();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the phone and password stored by onClick plus the code read from its box at call time;
     * the dialog shown first is closed through hideLoading.
     */
    private void resetPassword() {

        showWaitDialog("请稍后");
        String code = StringUtils.getTextTrimmed(mEditInputCode);
        ApiHelper.getApi()
                .resetPassword(phone, password, code)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void onSuccess(String t) {
                        onResetSucceeded(t);
                    }

                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }


                    // The posted phone lets a subscriber such as LoginActivity, which listens for
                    // RegistOrSetMobileEvent, fill in its phone box before this screen finishes.
                    protected void onResetSucceeded(String t) {
                        showToast("密码重置成功");
                        RxBus.getInstance().post(new RegistOrSetMobileEvent(phone));
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast("网络请求失败，" + msg);
                    }
                });
    }

    /**
     * Uses the default wait dialog; phone must already have been checked and stored by onClick.
     */
    private void sendVerifyCode() {
        showDefaultWaitDialog();
        ApiHelper.getApi()
                .getVerificationCode(phone)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void onSuccess(String t) {
                        onCodeSent(t);
                    }

                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    protected void onCodeSent(String t) {
                        showToast("发送验证码成功");
                        // 1000 * 60 ms in total with 1000 ms ticks gives 60 steps on
                        // mBtnVerifyCode, and a new timer is made on each successful send.
                        CountDownTimerUtil countDownTimerUtil = new CountDownTimerUtil(1000 * 60, 1000, mBtnVerifyCode);
                        countDownTimerUtil.start();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast("网络请求失败," + msg);
                    }
                });

    }

    public boolean isFullScreen(Activity activity) {
        // Masks the window flags with FLAG_FULLSCREEN, so the result is true only when that bit is
        // set, whatever other flags are present.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }
}

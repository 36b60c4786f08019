/*
 * Signs a user in with a phone number and an SMS code. Taps reach onViewClicked, which dispatches
 * to loginWithCode or sendVerifyCode. Both read the trimmed mobile field into the shared phone
 * field, check it, then run an ApiHelper request through RxHelper with a wait dialog that the
 * subscriber's hideLoading dismisses. A code request starts a countdown on the code button. A
 * successful login URL-encodes the returned token, saves the user through UserDao and opens the
 * main screen.
 */
package com.drarevan.loannote.activity.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.app.App;
import com.drarevan.loannote.bean.UserBean;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.utils.CountDownTimerUtil;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.utils.StringUtils;
import com.drarevan.loannote.utils.TextWatcherUtil;
import com.drarevan.loannote.widget.ClearableEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 验证码登录Activity
 */

public class VerificationCodeLoginActivity extends BaseActivity {

    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.head_layout)
    RelativeLayout mHeadLayout;
    @BindView(R.id.edit_input_mobile)
    ClearableEditText mEditInputMobile;
    @BindView(R.id.text_input_layout_phone)
    TextInputLayout mTextInputLayoutPhone;
    @BindView(R.id.edit_input_code)
    ClearableEditText mEditInputCode;
    @BindView(R.id.text_input_layout_code)
    TextInputLayout mTextInputLayoutCode;
    @BindView(R.id.btn_verify_code)
    Button mBtnVerifyCode;
    @BindView(R.id.tv_forget)
    TextView mTvForget;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_code_login)
    TextView mTvCodeLogin;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    /**
     * Holds the trimmed input from the most recent tap on next or on the code button; each tap
     * overwrites it before it is used.
     */
    private String phone;
    /**
     * Holds the trimmed code from the most recent login attempt.
     */
    private String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verfication_code_login;
    }

    @Override
    protected void initViews(View view) {
        titleView.setText("验证码登录");
        // 绑定EditText文本框监听器
        final View[] views = {mEditInputMobile, mEditInputCode};
        // Both input fields and mBtnNext go to one TextWatcherUtil, so a watcher on either field
        // sees the same pair of fields and the same button.
        TextWatcherUtil.bindWatchers(views, new TextWatcherUtil(views, mBtnNext));
    }

    @OnClick({R.id.btn_next, R.id.btn_verify_code, R.id.tv_code_login, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                //下一步
                loginWithCode();
                break;
            case R.id.btn_verify_code:
                //获取验证码
                sendVerifyCode();
                break;
            case R.id.tv_code_login:
                // Closes this screen and returns to whichever activity opened it.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 校验输入后使用验证码登录
     */
    private void loginWithCode() {
        phone = StringUtils.getTextTrimmed(mEditInputMobile);
        code = StringUtils.getTextTrimmed(mEditInputCode);
        // The phone is checked before the code, so a bad phone with an empty code shows only the
        // phone message and no request is sent.
        if (!StringUtils.isPhoneNumber(phone)) {
            showToast("请输入正确的手机号");
        } else if (EmptyUtils.isEmpty(code)) {
            showToast("请输入短信验证码");
        } else {
            // The dialog stays up until hideLoading runs in the subscriber below.
            showWaitDialog("正在登陆中..");
            // The device IP and id come from App.getDevicesConfig(), as in the password login.
            ApiHelper.getApi().loginWithVerificationCode(phone, code, "3", App.getDevicesConfig().getIp(), "1", App.getDevicesConfig().getDecicesId())
                    .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                    .subscribe(new RxSubscriber<UserBean>() {
                        @Override
                        protected void hideLoading() {
                            dismissWaitDialog();
                        }

                        @Override
                        protected void onSuccess(UserBean bean) {
                            try {
                                // The stored token is URL-encoded, so a token "a+b/c" is saved as
                                // "a%2Bb%2Fc". If encoding throws, the user is not saved and the
                                // main screen does not open.
                                bean.setToken(URLEncoder.encode(bean.getToken(), "UTF-8"));
                                // The user is saved before the main activity starts, so the main
                                // screen can read it.
                                UserDao.getInstance().setUser(bean);
                                RxSubscriber.setLoginRedirectDisabled(false);
                                IntentUtils.startMainActivity(VerificationCodeLoginActivity.this);
                                showToast("登录成功");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                showToast("登录失败，token异常");
                            }
                        }

                        @Override
                        protected void onFailure(String s) {
                            // The failure text is appended to a fixed prefix, so "timeout" is
                            // shown as "网络请求异常，timeout".
                            showToast("网络请求异常，" + s);
                        }
                    });
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        phone = StringUtils.getTextTrimmed(mEditInputMobile);
        // An invalid phone sends no request and shows a toast instead.
        if (StringUtils.isPhoneNumber(phone)) {
            showDefaultWaitDialog();
            ApiHelper.getApi().getVerificationCode(phone).compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                    .subscribe(new RxSubscriber() {
                        @Override
                        protected void onSuccess(Object o) {
                            // A successful response is cast to String and the countdown starts.
                            startCountDown((String) o);
                        }

                        @Override
                        protected void hideLoading() {
                            dismissWaitDialog();
                        }

                        protected void startCountDown(String codeMsg) {
                            //启动计时器
                            CountDownTimerUtil timerUtil = new CountDownTimerUtil(60000L, 1000L, mBtnVerifyCode);
                            timerUtil.start();
                        }

                        @Override
                        protected void onFailure(String s) {
                            showToast(s);
                        }
                    });
        } else {
            showToast("请输入正确手机号码");
        }

    }

}

/*
 * Shows the phone-and-password login screen and links to the forgotten-password, code-login and
 * register screens. onViewClicked checks the phone and password and stores them in fields. login
 * then sends them with device values from App.getDevicesConfig. On success the token is
 * URL-encoded as UTF-8 and saved through UserDao, a ToMainEvent is posted and the main screen is
 * started. onViewReady subscribes to RegistOrSetMobileEvent so a phone posted by another screen
 * lands in the phone box. onDestroy unregisters that subscription and resets
 * IntentUtils.loginRedirected.
 */
package com.drarevan.loannote.activity.login;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.WindowManager;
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
import com.drarevan.loannote.event.RegistOrSetMobileEvent;
import com.drarevan.loannote.event.ToMainEvent;
import com.drarevan.loannote.utils.AndroidBug5497Workaround;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.RxBus;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.utils.StringUtils;
import com.drarevan.loannote.utils.TextCheckUtil;
import com.drarevan.loannote.widget.ClearableEditText;
import com.drarevan.loannote.widget.PasswordEditText;

import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.head_layout)
    RelativeLayout mHeadLayout;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.edit_input_phone)
    ClearableEditText mEditInputPhone;
    @BindView(R.id.text_input_layout_phone)
    TextInputLayout mTextInputLayoutPhone;
    @BindView(R.id.edit_input_pwd)
    PasswordEditText mEditInputPwd;
    @BindView(R.id.text_input_layout_code)
    TextInputLayout mTextInputLayoutCode;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.tv_code_login)
    TextView mTvCodeLogin;
    @BindView(R.id.tv_forget)
    TextView mTvForget;

    /**
     * Filled in onViewClicked just before login, which reads them.
     */
    private String phone;
    private String password;

    /**
     * Set in initLoginViews from the display metrics.
     */
    private int screenHeight = 0;//屏幕高度
    private int thirdOfScreenHeight = 0;//屏幕三分之一高度
    /**
     * zoomOut animates scale from this value up to 1.0, so the view starts at 80 percent of its
     * size.
     */
    private float initialScale = 0.8f; //缩小倍率

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews(View view) {
        // Together with the back button hidden in initLoginViews, this removes the title bar's way
        // out; onBackPressed separately decides whether the system back key works.
        setBackEnabled(false);
        initLoginViews();
    }

    private void initLoginViews() {
        titleView.setText("");
        rightTextView.setText("注册");
        backButton.setVisibility(View.GONE);

        if (isFullScreen(this)) {
            AndroidBug5497Workaround.install(this);
        }

        screenHeight = this.getResources().getDisplayMetrics().heightPixels; //获取屏幕高度
        // Integer division, so a 1920-pixel screen gives 640 and a 1921-pixel one also gives 640.
        thirdOfScreenHeight = screenHeight / 3;
    }


    /**
     * A listed id that matches no case falls through the switch and does nothing.
     */
    @OnClick({2131755243, 2131755249, 2131755245, 2131755289, R.id.btn_next, 2131755290, 2131755242, 2131755147,
            R.id.tv_title, 2131755539})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget://忘记密码
                IntentUtils.startActivity(this, ForgetPassWordActivity.class);
                break;
            case R.id.tv_code_login://验证码登录
                IntentUtils.startActivity(this, VerificationCodeLoginActivity.class);
                break;
            // tv_right is the title bar's right-hand text, set to 注册 in initLoginViews.
            case R.id.tv_right://注册
                IntentUtils.startActivity(this, RegisterActivity.class);
                break;
            case R.id.btn_next://登录
                phone = StringUtils.getTextTrimmed(mEditInputPhone);
                // The phone is trimmed but the password is taken as typed, so leading or trailing
                // spaces count as part of it.
                password = mEditInputPwd.getText().toString();

                // Checks run empty phone, empty password, phone format, then password validity, so
                // the toast names the first problem found.
                if (EmptyUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (EmptyUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                if (!StringUtils.isPhoneNumber(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (!TextCheckUtil.isValidPassword(password)) {
                    showToast("请输入6-12位有效密码");
                    return;
                }

                login();
                break;
        }
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // The subscription is registered against this activity so RxBus.unregister(this) in
        // onDestroy drops it.
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().subscribe(RegistOrSetMobileEvent.class, new Consumer<RegistOrSetMobileEvent>() {
            @Override
            public void accept(RegistOrSetMobileEvent event) throws Exception {
                // Empty events are skipped; otherwise the cursor is placed after the inserted
                // number using its length.
                if (!EmptyUtils.isEmpty(event)) {
                    mEditInputPhone.setText(event.getMobile());
                    mEditInputPhone.setSelection(event.getMobile().length());
                }
            }
        }));
    }

    private void login() {
        showWaitDialog("请稍后");
        ApiHelper.getApi()
                .loginWithPassword(phone, password, "3", App.getDevicesConfig().getIp(), "1", App.getDevicesConfig().getDecicesId())
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<UserBean>() {

                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onSuccess(UserBean data) {
                        try {
                            //登录成功
                            //对token进行URL编码
                            data.setToken(URLEncoder.encode(data.getToken(), "UTF-8"));
                            UserDao.getInstance().setUser(data);
                            // Clears RxSubscriber's disabled flag for the login redirect now that
                            // a user has been stored.
                            RxSubscriber.setLoginRedirectDisabled(false);
                            showToast("登录成功");
                            RxBus.getInstance().post(new ToMainEvent());
                            IntentUtils.startMainActivity(LoginActivity.this);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            showToast("登录失败，token异常");
                        }
                    }

                    @Override
                    protected void onFailure(String s) {
                        showToast("网络请求异常，" + s);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        //未登录时才允许返回
        if (EmptyUtils.isEmpty(UserDao.getInstance().getUser().getToken())) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs however the screen closes, so the flag is reset after a login as well as after
        // leaving without one.
        IntentUtils.loginRedirected = false;
        RxBus.getInstance().unregister(this);
    }

    public boolean isFullScreen(Activity activity) {
        // Masks the window flags with FLAG_FULLSCREEN and is true only when that bit is set.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public void zoomOut(View contentView) {
        // Pivoting at the bottom centre makes the scale-up grow upward from the bottom edge while
        // translationY returns from its current value to 0 over 300 ms.
        contentView.setPivotY(contentView.getHeight());
        contentView.setPivotX(contentView.getWidth() / 2);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator ogX = ObjectAnimator.ofFloat(contentView, "scaleX", initialScale, 1.0f);
        ObjectAnimator ogY = ObjectAnimator.ofFloat(contentView, "scaleY", initialScale, 1.0f);
        ObjectAnimator oa = ObjectAnimator.ofFloat(contentView, "translationY", contentView.getTranslationY(), 0);
        // Chaining play(oa).with(ogX) and play(ogX).with(ogY) makes all three animations start
        // together.
        animatorSet.play(oa).with(ogX);
        animatorSet.play(ogX).with(ogY);
        animatorSet.setDuration(300);
        animatorSet.start();
    }
}

/*
 * Registers an account from a phone number, a verification code and a password. The binding routes
 * clicks to onClick. The verify-code button runs sendVerifyCode, which checks the phone, requests
 * a code and then starts a 60-second countdown on that button. The register button checks phone
 * and password, caches both, and calls register, which checks the code and submits all three.
 * After a successful registration the phone is posted on RxBus and the screen finishes.
 */
package com.drarevan.loannote.activity.login;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.RegisterBean;
import com.drarevan.loannote.event.RegistOrSetMobileEvent;
import com.drarevan.loannote.utils.AndroidBug5497Workaround;
import com.drarevan.loannote.utils.CountDownTimerUtil;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.RxBus;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.utils.StringUtils;
import com.drarevan.loannote.utils.TextCheckUtil;
import com.drarevan.loannote.utils.TextWatcherUtil;
import com.drarevan.loannote.widget.ClearableEditText;
import com.drarevan.loannote.widget.PasswordEditText;

public class RegisterActivity extends BaseActivity {


  /**
   * These fields are filled by RegisterActivity_ViewBinding and set back to null by its unbind, so
   * they hold views only between those two calls.
   */
  @BindView(R.id.icon)
  ImageView mIcon;
  @BindView(R.id.head_layout)
  RelativeLayout mHeadLayout;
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
  @BindView(R.id.btn_register)
  Button mBtnRegister;
  @BindView(R.id.user_agreement_layout)
  LinearLayout mUserAgreementLayout;
  @BindView(R.id.content)
  LinearLayout mContent;
  @BindView(R.id.scrollView)
  ScrollView mScrollView;
  @BindView(R.id.tv_agreement)
  TextView mTvAgreement;

  /**
   * Set in initViews. thirdHeight is the integer third of the screen height; for example, 1920 px
   * gives 640.
   */
  private int screenHeight = 0;
  private int thirdHeight = 0;

  /**
   * Shared between onClick and register. register reads these fields rather than the inputs, so it
   * relies on the register-button branch having just stored them. sendVerifyCode also overwrites
   * phone.
   */
  private String phone;
  private String password;

  @Override
  public int getLayoutId() {
    return R.layout.activity_register;
  }

  @Override
  protected void initViews(View view) {
    titleView.setText("注册");
    if (isFullScreen(this)) {
      AndroidBug5497Workaround.install(this);
    }
    screenHeight = getResources().getDisplayMetrics().heightPixels; //获取屏幕高度
    thirdHeight = screenHeight / 3;
    // The same array of three inputs goes both into the TextWatcherUtil, together with the
    // register button, and into bindWatchers.
    View[] editTexts = {
        mEditInputCode,
        mEditInputPhone,
        mEditInputPwd
    };
    TextWatcherUtil.bindWatchers(editTexts, new TextWatcherUtil(editTexts, mBtnRegister));
  }

  /**
   * The starting scale for zoomOut, so the view grows from 80% to full size.
   */
  private float zoomScale = 0.8f;

  /**
   * tv_title is bound to this method but matches no case, so its clicks end here with no effect.
   */
  @Override
  @OnClick({R.id.btn_verify_code, R.id.tv_title, R.id.btn_register, R.id.tv_agreement, R.id.user_agreement_layout})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_verify_code:
        sendVerifyCode();
        break;
      case R.id.btn_register:
        phone = StringUtils.getTextTrimmed(mEditInputPhone);
        password = StringUtils.getTextTrimmed(mEditInputPwd);
        // The phone is checked before the password, so when both are invalid only the phone
        // message shows. register runs only when both checks pass.
        if (StringUtils.isPhoneNumber(phone)) {
          if (TextCheckUtil.isValidPassword(password)) {// 6到12位密码
            register();
          } else {
            showToast("请输入6到12位密码");
          }
        } else {
          showToast("请输入正确的手机号");
        }
        break;
      case R.id.user_agreement_layout:
      case R.id.tv_agreement:
        // Both the agreement row and its text fall into this case and open the same page.
        IntentUtils.startWebViewActivity(this, "用户协议",
            "https://api.mobile.app.example:442//customer-agreement.html");
        break;
    }
  }

  private void sendVerifyCode() {
    phone = StringUtils.getTextTrimmed(mEditInputPhone);
    if (StringUtils.isPhoneNumber(phone)) {
      // The wait dialog appears only after the phone passes. An invalid number gets a toast and no
      // request is sent.
      showDefaultWaitDialog();
      ApiHelper.getApi()
          .getVerificationCode(phone)
          .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
          .subscribe(new RxSubscriber<String>() {
            @Override
            protected void onSuccess(String s) {
              startCountDown(s);
            }

            @Override
            protected void hideLoading() {
              dismissWaitDialog();
            }

            // The result string is not used. Each success builds a fresh timer of 60 * 1000 =
            // 60000 ms that ticks every 1000 ms (60 ticks) and is given the verify-code button.
            protected void startCountDown(String result) {
              CountDownTimerUtil timerUtil = new CountDownTimerUtil(60 * 1000L,//60s
                  1000L, mBtnVerifyCode);
              timerUtil.start();
            }

            @Override
            protected void onFailure(String msg) {
              showToast(msg);
            }
          });

    } else {
      showToast("请输入正确手机号码");
    }
  }

  private void register() {
    String code = StringUtils.getTextTrimmed(mEditInputCode);

    // An empty code stops here with a toast, before any dialog or request.
    if (EmptyUtils.isEmpty(code)) {
      showToast("请输入验证码");
    } else {
      showWaitDialog("请稍后");
      ApiHelper.getApi()
          .register(phone, password, code)
          .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
          .subscribe(new RxSubscriber<RegisterBean>() {

            @Override
            protected void hideLoading() {
              dismissWaitDialog();
            }

            @Override
            protected void onSuccess(RegisterBean registerBean) {
              showToast("注册成功");
              // The posted phone is the one cached by onClick, so subscribers get the number that
              // was just registered. finish runs after the post.
              RxBus.getInstance().post(new RegistOrSetMobileEvent(phone));
              finish();
            }

            @Override
            protected void onFailure(String msg) {
              showToast("注册失败" + msg);
            }
          });
    }
  }

  /**
   * 判断当前window是否全屏
   */
  public boolean isFullScreen(Activity activity) {
    // Masking with FLAG_FULLSCREEN keeps only that bit, so other window flags do not change the
    // result.
    return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) ==
        WindowManager.LayoutParams.FLAG_FULLSCREEN;
  }

  /**
   * The pivot is bottom-centre with integer halving; a 1081x200 view gets pivot (540, 200) and
   * grows upward from its bottom edge. The two play calls pair translation with scaleX and scaleX
   * with scaleY, so all three start together, run 300 ms, and end at scale 1 and translationY 0.
   */
  public void zoomOut(View v) {
    v.setPivotY(v.getHeight()); //设置支点
    v.setPivotX(v.getWidth() / 2);
    AnimatorSet set = new AnimatorSet();
    ObjectAnimator sc1 = ObjectAnimator.ofFloat(v, "scaleX", zoomScale, 1f);
    ObjectAnimator sc2 = ObjectAnimator.ofFloat(v, "scaleY", zoomScale, 1f);
    set.play(ObjectAnimator.ofFloat(v, "translationY", v.getTranslationY(), 0)).with(sc1);
    set.play(sc1).with(sc2);
    set.setDuration(300);
    set.start();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the annotated fields against this activity after super.onCreate has run; the returned
    // Unbinder is not kept.
    ButterKnife.bind(this);

  }
}

/*
 * Shows the signed-in user's profile summary (name, age, lent and borrowed totals, balance and
 * report count) and routes taps on this page to the account screens. Each resume calls
 * refreshUserInfo. For a logged-in user it fetches a PersonalInfoBean, stores it in personalInfo
 * and redraws through updateUserView; a logged-out user gets the guest placeholders at once.
 * onViewClicked sends logged-out users to the login screen. The report, withdraw and top-up
 * actions also need UserDao's three auth flags to be clear, or else showAuthDialog steers the user
 * to the first pending step. The view fields are filled by MineFragment_ViewBinding.
 */
package com.drarevan.loannote.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.Transformation;
import com.sylaren.lib.baseui.fragment.BaseFragment;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.sylaren.lib.baseui.utils.GlideUtils;
import com.sylaren.lib.baseui.utils.WhiteStrokeTransformation;
import com.drarevan.loannote.R;
import com.drarevan.loannote.activity.home.BankCardActivity;
import com.drarevan.loannote.activity.info.InfoAuthActivity;
import com.drarevan.loannote.activity.mine.BankListActivity;
import com.drarevan.loannote.activity.mine.BorrowInActivity;
import com.drarevan.loannote.activity.mine.BorrowOutActivity;
import com.drarevan.loannote.activity.mine.BuyReportActivity;
import com.drarevan.loannote.activity.mine.ChargeBalanceActivity;
import com.drarevan.loannote.activity.mine.GetCashActivity;
import com.drarevan.loannote.activity.mine.MyFriendActivity;
import com.drarevan.loannote.activity.mine.ReadRecordActivity;
import com.drarevan.loannote.activity.mine.SettingActivity;
import com.drarevan.loannote.activity.mine.TransRecordActivity;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.PersonalInfoBean;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.MoneyUtils;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.widget.DialogUtils;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class MineFragment extends BaseFragment {
    @BindView(R.id.tv_login_now)
    TextView mTvLoginNow;
    @BindView(R.id.not_login_layout)
    LinearLayout mNotLoginLayout;
    @BindView(R.id.iv_user_avator)
    ImageView mIvUserAvator;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_desp)
    TextView mTvUserDesp;
    @BindView(R.id.already_login_layout)
    RelativeLayout mAlreadyLoginLayout;
    @BindView(R.id.tv_out_amount)
    TextView mTvOutAmount;
    @BindView(R.id.tv_in_amount)
    TextView mTvInAmount;
    @BindView(R.id.iv_trans_history)
    ImageView mIvTransHistory;
    @BindView(R.id.ll_credit_certification)
    LinearLayout mLlCreditCertification;
    @BindView(R.id.ll_viewable_report)
    LinearLayout mLlViewableReport;
    @BindView(R.id.ll_help_center)
    LinearLayout mLlHelpCenter;
    @BindView(R.id.ll_setting)
    LinearLayout mLlSetting;
    @BindView(R.id.tv_report_num)
    TextView mTvReportNum;
    @BindView(R.id.ll_borrow_out)
    LinearLayout mLlBorrowOut;
    @BindView(R.id.ll_borrow_in)
    LinearLayout mLlBorrowIn;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.btn_get_cash)
    Button mBtnGetCash;
    @BindView(R.id.btn_charge)
    Button mBtnCharge;

    /**
     * Last profile returned by getPersonalInfo. It stays null until the first successful fetch and
     * is not cleared when a later fetch fails, so the screen and the report count passed to
     * BuyReportActivity show the last good result.
     */
    private PersonalInfoBean personalInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initViews(View view) {
        setSwipeBackEnabled(false);
        // Adds overscroll bounce to the page; the cast requires R.id.scrollView to be a
        // ScrollView, otherwise a ClassCastException is thrown here.
        OverScrollDecoratorHelper.setUpOverScroll((ScrollView) view.findViewById(R.id.scrollView));
    }

    /**
     * One handler serves all fourteen clickable ids, and the binding class wires each one to it.
     * Every branch checks UserDao's login flag first and falls back to the login screen, so a
     * logged-out tap never opens an account page.
     */
    @OnClick({R.id.ll_viewable_report, R.id.ll_my_report, R.id.ll_read_records, R.id.ll_me_bank, R.id.ll_mini_friend, R.id.ll_credit_certification, R.id.ll_borrow_out, R.id.ll_borrow_in, R.id.iv_trans_history, R.id.btn_charge, R.id.ll_help_center, R.id.ll_setting, R.id.already_login_layout, R.id.btn_get_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_viewable_report:
                if (UserDao.getInstance().isIsLogin()) {
                    // Buying a report is blocked while binding, payment or auth is still pending.
                    // The same three-flag test guards withdraw and top-up below, and
                    // showAuthDialog then picks which step to show.
                    if (UserDao.getInstance().getAuthStatus().isNeedBind() || UserDao.getInstance().getAuthStatus().isNeedPay() || UserDao.getInstance().getAuthStatus().isNeedAuth()) {
                        showAuthDialog();
                    } else {
                        // Passes the report count as a string, using "0" when no profile has been
                        // fetched yet, for example right after login before refreshUserInfo's
                        // request has returned.
                        BuyReportActivity.start(activity, personalInfo == null ? "0" : personalInfo.getReportNum());
                    }
                } else {
                    IntentUtils.startLoginActivity(activity);
                }
                break;
            case R.id.ll_my_report:
                if (UserDao.getInstance().isIsLogin()) {
                    // Opens the current report in a web view and passes the current user's token
                    // as the query value.
                    IntentUtils.startWebViewActivity(activity, "我的信用报告", String.format("https://api.mobile.app.example:442//user/currentReport?token=%s", UserDao.getInstance().getUser().getToken()));
                } else {
                    IntentUtils.startLoginActivity(activity);
                }
                break;
            case R.id.ll_me_bank:
                if (UserDao.getInstance().isIsLogin()) {
                    startActivity(new Intent(activity, BankListActivity.class));
                } else {
                    IntentUtils.startLoginActivity(activity);
                }
                break;
            case R.id.ll_mini_friend:
                if (UserDao.getInstance().isIsLogin()) {
                    startActivity(new Intent(activity, MyFriendActivity.class));
                }else {
                    IntentUtils.startLoginActivity(activity);
                }
                break;
            case R.id.ll_credit_certification:
                if(UserDao.getInstance().isIsLogin()){
                    startActivity(new Intent(activity, InfoAuthActivity.class));
                }else {
                    IntentUtils.startLoginActivity(activity);
                }
                break;
            case R.id.ll_read_records:
                if (UserDao.getInstance().isIsLogin()) {
                    startActivity(new Intent(activity, ReadRecordActivity.class));
                } else {
                    IntentUtils.startLoginActivity(activity);
                }
                break;
            case R.id.ll_help_center:
                if (UserDao.getInstance().isIsLogin()){
                    // The help page also requires login here, even though its address carries no
                    // token.
                    IntentUtils.startWebViewActivity(activity, "帮助中心", "https://api.mobile.app.example:442/help-Center.html");
                }else{
                    IntentUtils.startLoginActivity(activity);
                }
                break;
            case R.id.ll_setting:
                if(UserDao.getInstance().isIsLogin()) {
                    startActivity(new Intent(activity, SettingActivity.class));
                }else {
                    IntentUtils.startLoginActivity(activity);
                }
                break;
            // Tapping the header does nothing for a logged-in user; it only leads to the login
            // screen otherwise.
            case R.id.already_login_layout:
                if (!UserDao.getInstance().isIsLogin()) {
                    IntentUtils.startLoginActivity(activity);
                }
                break;
            case R.id.ll_borrow_out:
                if (UserDao.getInstance().isIsLogin()) {
                    startActivity(new Intent(activity, BorrowOutActivity.class));
                } else {
                    IntentUtils.startLoginActivity(activity);
                }
                break;
            case R.id.ll_borrow_in:
                if (UserDao.getInstance().isIsLogin()) {
                    startActivity(new Intent(activity, BorrowInActivity.class));
                } else {
                    IntentUtils.startLoginActivity(activity);
                }
                break;
            case R.id.iv_trans_history:
                if (UserDao.getInstance().isIsLogin()) {
                    startActivity(new Intent(activity, TransRecordActivity.class));
                } else {
                    IntentUtils.startLoginActivity(activity);
                }
                break;
            case R.id.btn_get_cash:
                if (UserDao.getInstance().isIsLogin()) {
                    // Withdrawal uses the same pending-auth gate as report purchase and top-up.
                    if (UserDao.getInstance().getAuthStatus().isNeedBind() || UserDao.getInstance().getAuthStatus().isNeedPay() || UserDao.getInstance().getAuthStatus().isNeedAuth()) {
                        showAuthDialog();
                    } else {
                        startActivity(new Intent(activity, GetCashActivity.class));
                    }
                } else {
                    IntentUtils.startLoginActivity(activity);
                }
                break;
            case R.id.btn_charge:
                if (UserDao.getInstance().isIsLogin()) {
                    if (UserDao.getInstance().getAuthStatus().isNeedBind() || UserDao.getInstance().getAuthStatus().isNeedPay() || UserDao.getInstance().getAuthStatus().isNeedAuth()) {
                        showAuthDialog();
                    } else {
                        startActivity(new Intent(activity, ChargeBalanceActivity.class));
                    }
                } else {
                    IntentUtils.startLoginActivity(activity);
                }
                break;
        }
    }

    /**
     * Runs on every resume, so coming back from login or from any screen opened here triggers a
     * new profile fetch.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * When logged out, it draws guest values at once without a request. When logged in, it redraws
     * only on success; on failure it only shows a toast and the screen keeps whatever it showed
     * before.
     */
    private void refreshUserInfo() {
        if (!UserDao.getInstance().isIsLogin()) {
            updateUserView();
        } else {
            ApiHelper.getApiOrRebuild(true).getPersonalInfo()
                    .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                    .subscribe(new RxSubscriber<PersonalInfoBean>() {
                        // Left empty, so nothing is dismissed when this request ends.
                        @Override
                        protected void hideLoading() {

                        }

                        @Override
                        protected void onSuccess(PersonalInfoBean bean) {
                            personalInfo = bean;
                            // Copies the fetched name into UserDao's cached user, so code that
                            // reads that user sees the same name as this screen.
                            UserDao.getInstance().getUser().setUserName(personalInfo.getName());
                            updateUserView();
                        }

                        @Override
                        protected void onFailure(String errorMsg) {
                            // personalInfo is left as it was, so the previous profile stays on
                            // screen behind the error toast.
                            showToast("更新数据失败，" + errorMsg);
                        }
                    });
        }
    }

    /**
     * A logged-in user whose fetched profile EmptyUtils reports as empty also gets the guest view.
     * This means showLoggedInView is only reached with a usable personalInfo.
     */
    private void updateUserView() {
        if (!UserDao.getInstance().isIsLogin()) {
            showGuestView();
        } else if (EmptyUtils.isEmpty(personalInfo)) {
            showGuestView();
        } else {
            //显示已登录
            showLoggedInView();
        }
    }

    /**
     * Resets the figures to placeholders: the avatar is hidden, each amount reads "0.00", and the
     * report count becomes "0份" from String.format("%s份", "0").
     */
    private void showGuestView() {
        mIvUserAvator.setVisibility(View.GONE);
        mTvUserName.setText("立即登录");
        mTvUserDesp.setText("登录后可享受更多特权");
        mTvOutAmount.setText("0.00");
        mTvInAmount.setText("0.00");
        mTvBalance.setText("0.00");
        mTvReportNum.setText(String.format("%s份", "0"));
    }

    /**
     * Fills the header and figures from personalInfo; updateUserView only calls this after finding
     * it non-empty.
     */
    private void showLoggedInView() {
        mIvUserAvator.setVisibility(View.VISIBLE);
        // The avatar is always the bundled default image drawn with a white-stroke transformation;
        // no per-user picture is loaded here.
        GlideUtils.loadImage(activity, mIvUserAvator,
                R.mipmap.ic_default_user_avator,
                new Transformation[]{new WhiteStrokeTransformation(activity)});
        mTvUserName.setText(personalInfo.getName());
        // A null age is shown as 0, so a null getAge() gives "0岁"; any other value is formatted as
        // returned.
        mTvUserDesp.setText(String.format("%s岁", personalInfo.getAge() == null ? Integer.valueOf(0) : personalInfo.getAge()));
        // The lent total goes to the out field and the borrowed total to the in field, both
        // formatted by MoneyUtils.formatMoney.
        mTvOutAmount.setText(MoneyUtils.formatMoney(personalInfo.getLendAmount()));
        mTvInAmount.setText(MoneyUtils.formatMoney(personalInfo.getBorrowAmount()));
        mTvReportNum.setText(String.format("%s份", personalInfo.getReportNum()));
        mTvBalance.setText(MoneyUtils.formatMoney(personalInfo.getBalance()));
    }

    /**
     * Shows the no-auth dialog. Its confirm listener re-reads the flags at click time and acts on
     * the first pending step in the order bind, pay, auth. For example, if both pay and auth are
     * pending, the user is sent to pay first and reaches the auth screen only on a later attempt.
     */
    private void showAuthDialog() {
        DialogUtils.getInstance().showNoAuthDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Card binding takes priority and opens BankCardActivity.
                if (UserDao.getInstance().getAuthStatus().isNeedBind()) {
                    IntentUtils.startActivity(activity, BankCardActivity.class);
                } else if (UserDao.getInstance().getAuthStatus().isNeedPay()) {
                    // For the payment step a second dialog shows the amount from getPayAmount, and
                    // only its confirm button leads on to payment.
                    DialogUtils.getInstance().showBackDialog(activity, "请先支付" + UserDao.getInstance().getAuthStatus().getPayAmount() + "元费用", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closes the dialog before opening the payment web view, which gets
                            // the current user's token as its query value.
                            DialogUtils.getInstance().dismissDialog();
                            IntentUtils.startWebViewActivity(activity, "认证支付", String.format("https://api.mobile.app.example:442/pay/authPay?token=%s", UserDao.getInstance().getUser().getToken()));
                        }
                    });
                } else if (UserDao.getInstance().getAuthStatus().isNeedAuth()) {
                    // The last step opens the info-auth screen. If no flag is still set at click
                    // time, the tap does nothing.
                    InfoAuthActivity.start(activity);
                }
            }
        });
    }

}

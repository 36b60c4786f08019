/*
 * Hosts the app's four-tab main screen: a ViewPager whose adapter also listens for page scrolls
 * and cross-fades the bottom tab icons and labels, plus a center button that starts a loan
 * request. On every resume it checks for an app update and, for a logged-in user, reloads the
 * account status into the needBind, needPay and needAuth flags. The center button and the
 * once-per-day prompt both read those flags. An event-bus subscription made in onViewReady and
 * released in onDestroy lets other screens send the user back to the home tab.
 */
package com.drarevan.loannote.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.sylaren.lib.baseui.utils.SPUtils;
import com.sylaren.lib.baseui.utils.StatusBarUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.activity.home.BankCardActivity;
import com.drarevan.loannote.activity.info.InfoAuthActivity;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.Result;
import com.drarevan.loannote.bean.UpdateBean;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.bean.UserStatusBean;
import com.drarevan.loannote.event.HomeRefreshEvent;
import com.drarevan.loannote.event.ToMainEvent;
import com.drarevan.loannote.fragment.HomeFragment;
import com.drarevan.loannote.fragment.MineFragment;
import com.drarevan.loannote.fragment.SquareFragment;
import com.drarevan.loannote.fragment.SupplyLoanFragment;
import com.drarevan.loannote.utils.ApkUtils;
import com.drarevan.loannote.utils.ChannelUtils;
import com.drarevan.loannote.utils.DataUtils;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.RxBus;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.utils.StringUtils;
import com.drarevan.loannote.widget.DialogUtils;
import com.drarevan.loannote.widget.UpdateApkDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.vp_main)
    ViewPager mVpMain;
    @BindView(R.id.iv_home_normal)
    TextView mIvHomeNormal;
    @BindView(R.id.iv_home_press)
    TextView mIvHomePress;
    @BindView(R.id.tv_home_normal)
    TextView mTvHomeNormal;
    @BindView(R.id.tv_home_press)
    TextView mTvHomePress;
    @BindView(R.id.home_layout)
    RelativeLayout mHomeLayout;
    @BindView(R.id.iv_sp_loan_normal)
    TextView mIvSpLoanNormal;
    @BindView(R.id.iv_sp_loan_press)
    TextView mIvSpLoanPress;
    @BindView(R.id.tv_sp_loan_normal)
    TextView mTvSpLoanNormal;
    @BindView(R.id.tv_sp_loan_press)
    TextView mTvSpLoanPress;
    @BindView(R.id.supply_loan_layout)
    RelativeLayout mSupplyLoanLayout;

    @BindView(R.id.iv_square_normal)
    TextView mIvSquareNormal;
    @BindView(R.id.iv_square_press)
    TextView mIvSquarePress;
    @BindView(R.id.tv_square_normal)
    TextView mTvSquareNormal;
    @BindView(R.id.tv_square_press)
    TextView mTvSquarePress;
    @BindView(R.id.square_layout)
    RelativeLayout mSquareLayout;
    @BindView(R.id.iv_mine_normal)
    TextView mIvMineNormal;
    @BindView(R.id.iv_mine_press)
    TextView mIvMinePress;
    @BindView(R.id.tv_mine_normal)
    TextView mTvMineNormal;
    @BindView(R.id.tv_mine_press)
    TextView mTvMinePress;
    @BindView(R.id.mine_layout)
    RelativeLayout mMineLayout;
    @BindView(R.id.rl_center)
    RelativeLayout mRlCenter;
    @BindView(R.id.tv_loan_text)
    TextView mTvLoanText;
    @BindView(R.id.iv_center)
    ImageView mIvCenter;

    /**
     * All three flags start false and change only when a successful status response arrives. Until
     * then, the center button goes straight to startOnlineService for a logged-in user.
     */
    private boolean needAuth;
    private boolean needPay;
    private boolean needBind;

    private MainAdapter mainAdapter;

    /**
     * Stays null until the first successful status load. showAuthDialog reads it only in the
     * needPay branch, and needPay can only be true after the load.
     */
    private UserStatusBean userStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(View view) {
        // The pager's offscreen limit of 3 keeps all four pages alive beside the visible one, so
        // switching tabs never recreates a fragment. The adapter is registered as the page
        // listener so scrolling drives the tab fades.
        setGestureEnabled(false);
        titleBarView.setVisibility(View.GONE);
        // A disabled view does not dispatch its own clicks, so center clicks reach onViewClicked
        // through iv_center and tv_loan_text.
        mRlCenter.setEnabled(false);
        mainAdapter = new MainAdapter(getSupportFragmentManager());
        mVpMain.setAdapter(mainAdapter);
        mVpMain.setOffscreenPageLimit(3);
        mVpMain.addOnPageChangeListener(mainAdapter);

        mVpMain.setCurrentItem(0);
        resetTabs();
    }

    @Override
    public void initStatusBar() {
        StatusBarUtils.setTransparent(this);
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }


    @Override
    protected void onResume() {
        // The update check repeats on each resume until a non-mandatory update response sets
        // updateShown. A mandatory update is therefore offered again every time the screen
        // returns.
        super.onResume();
        if (!updateShown) {
            checkUpdate();
        }

        loadUserStatus();
    }

    /**
     * Does nothing for a logged-out user, so the flags keep their last values. On success it
     * caches the status in UserDao and may show the requirement prompt.
     */
    private void loadUserStatus() {
        if (UserDao.getInstance().isIsLogin()) {
            ApiHelper.getApi().getUserStatus()
                    .compose(RxHelper.SchedulersHelper.<UserStatusBean>ioToMainWithLifecycle(this))
                    .subscribe(new RxSubscriber<UserStatusBean>() {
                        @Override
                        protected void onSuccess(UserStatusBean data) {
                        }

                        @Override
                        protected void hideLoading() {
                            dismissWaitDialog();
                        }

                        @Override
                        protected void onFailure(String message) {
                            showToast("获取状态失败，" + message);
                        }

                        @Override
                        public void handleResult(Result<UserStatusBean> result) {
                            // The work happens here rather than in onSuccess, which is empty, so
                            // the flags are updated whenever the result reports success.
                            super.handleResult(result);
                            if (result.isSuccess()) {
                                userStatus = result.getData();
                                needAuth = userStatus.getIsNeedAuth();
                                needPay = userStatus.getIsNeedPay();
                                needBind = userStatus.getIsNeedBind();
                                UserDao.getInstance().setAuthStatus(userStatus);

                                if (needBind || needPay || needAuth) {
                                    long current = System.currentTimeMillis();
                                    // prompt only when the last prompt was on another day
                                    if (DataUtils.daysBetween(current, SPUtils.getLong(MainActivity.this, "showAuthTime")) != 0) {
                                        // The time is saved before the dialog opens, so the prompt
                                        // counts as shown even if the user dismisses it.
                                        SPUtils.putLong(MainActivity.this, "showAuthTime", current);
                                        showAuthDialog();
                                    }
                                }

                            } else if (result.getCode() == 306) {
                            } else if (result.getCode() == 307) {
                            }
                        }
                    });
        }
    }

    /**
     * Checks the requirements in priority order: card binding first, then payment, then
     * authentication. Each click handles only the first pending one, and the user comes back to
     * this dialog for the next.
     */
    private void showAuthDialog() {
        DialogUtils.getInstance().showNoAuthDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needBind) {
                    IntentUtils.startActivity(MainActivity.this, BankCardActivity.class);
                } else if (needPay) {
                    // The payment dialog shows the amount from the cached status. Confirming opens
                    // a web view whose address carries the current user's token as a query
                    // parameter.
                    DialogUtils.getInstance().showBackDialog(self, "请先支付" + userStatus.getPayAmount() + "元费用", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils.getInstance().dismissDialog();
                            IntentUtils.startWebViewActivity(MainActivity.this, "认证支付", "https://pay-api.example:442/pay/authPay?token=" + UserDao.getInstance().getUser().getToken());
                        }
                    });
                } else if (needAuth) {
                    InfoAuthActivity.start(MainActivity.this);
                }
            }
        });
    }

    /**
     * Once set, no later resume checks for updates. It is set only in the non-mandatory branch,
     * even when that response has no download URL.
     */
    private boolean updateShown = false;

    /**
     * Sends the version name joined with the channel ID, plus the platform name. A failed or empty
     * result ends silently; only a null result or a thrown error shows a toast.
     */
    private void checkUpdate() {
        ApiHelper.getApi().getVersionUpdate(ApkUtils.getVersionName(this) + ChannelUtils.getChannelId(this), "android")
                .compose(RxHelper.SchedulersHelper.<UpdateBean>ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<UpdateBean>() {
                    @Override
                    protected void onSuccess(UpdateBean data) {
                    }

                    @Override
                    protected void hideLoading() {
                    }

                    @Override
                    protected void onFailure(String message) {
                    }

                    @Override
                    public void handleResult(Result<UpdateBean> result) {
                        super.handleResult(result);
                        if (EmptyUtils.isEmpty(result)) {
                            showToast("网络请求失败");
                            return;
                        }

                        if (!result.isSuccess() || EmptyUtils.isEmpty(result.getData())) {
                            return;
                        }

                        // For a mandatory update (updateMust == 1) a missing URL aborts without
                        // setting updateShown, and the dialog receives true. The other branch
                        // passes false.
                        if (result.getData().getUpdateMust() == 1) {
                            String url = result.getData().getDownloadUrl();
                            if (EmptyUtils.isEmpty(url)) {
                                return;
                            }

                            UpdateApkDialog.create(MainActivity.this)
                                    .showUpdate(url, result.getData().getUpdateMust() == 1);
                        } else {
                            updateShown = true;
                            String url = result.getData().getDownloadUrl();
                            if (StringUtils.isNotEmpty(url)) {
                                UpdateApkDialog.create(MainActivity.this)
                                        .showUpdate(url, result.getData().getUpdateMust() == 1);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("请求失败" + e.getMessage());
                    }
                });
    }




    /**
     * The window in milliseconds within which a second back press exits the app.
     */
    private long backPressInterval = 2000l;
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // lastBackPressTime starts at 0, so the first press always lands here. Example: presses at
        // t=10000 and t=11500 differ by 1500 < 2000, so the second exits; a press at t=12500 (2500
        // apart) only shows the toast again.
        if (now - lastBackPressTime >= backPressInterval) {
            showToast("再按一次退出");
            lastBackPressTime = now;
        } else {
            System.exit(0);
        }
    }

    @OnClick({R.id.home_layout, R.id.supply_loan_layout, R.id.square_layout, R.id.mine_layout, R.id.rl_center, R.id.iv_center, R.id.tv_loan_text})
    public void onViewClicked(View view) {
        // Each tab case clears every tab with resetTabs, jumps to its page without animation, then
        // forces its own pair fully highlighted. Page indices 0 to 3 must match the fragment order
        // in MainAdapter.
        switch (view.getId()) {
            case R.id.home_layout:
                resetTabs();
                mVpMain.setCurrentItem(0, false);

                mIvHomeNormal.getBackground().setAlpha(0);
                mIvHomePress.getBackground().setAlpha(255);
                mTvHomeNormal.setTextColor(Color.argb(0,145,143,141));
                mTvHomePress.setTextColor(Color.argb(255,253,150,87));
                break;
            case R.id.supply_loan_layout:
                resetTabs();
                mVpMain.setCurrentItem(1, false);

                mIvSpLoanNormal.getBackground().setAlpha(0);
                mIvSpLoanPress.getBackground().setAlpha(255);
                mTvSpLoanNormal.setTextColor(Color.argb(0,145,143,141));
                mTvSpLoanPress.setTextColor(Color.argb(255,253,150,87));
                break;
            case R.id.rl_center:
            case R.id.iv_center:
            case R.id.tv_loan_text:
                // A logged-out user goes to login. A logged-in user with any pending requirement
                // gets the prompt again, whatever the daily limit in loadUserStatus.
                if (UserDao.getInstance().isIsLogin()) {
                    if (needBind || needPay || needAuth) {
                        showAuthDialog();
                    } else {
                        startOnlineService();
                    }
                } else {
                    IntentUtils.startLoginActivity(MainActivity.this);
                }
                break;

            case R.id.square_layout:
                resetTabs();
                mVpMain.setCurrentItem(2, false);
                mIvSquareNormal.getBackground().setAlpha(0);
                mIvSquarePress.getBackground().setAlpha(255);
                mTvSquareNormal.setTextColor(Color.argb(0,145,143,141));
                mTvSquarePress.setTextColor(Color.argb(255,253,150,87));
                break;
            case R.id.mine_layout:
                resetTabs();
                mVpMain.setCurrentItem(3, false);
                mIvMineNormal.getBackground().setAlpha(0);
                mIvMinePress.getBackground().setAlpha(255);
                mTvMineNormal.setTextColor(Color.argb(0,145,143,141));
                mTvMinePress.setTextColor(Color.argb(255,253,150,87));
                break;
            default:
                break;
        }
    }


    /**
     * next and current come from onPageScrolled, so the two always sum to about 255. The page at
     * position fades from pressed to normal while its right neighbour fades the other way.
     * Example: offset 0.5 gives next=127 and current=127, so both tabs are half-highlighted.
     * Position 3 has no right neighbour and falls to default.
     */
    private void setTabAlpha(int position, int next, int current) {
        switch (position) {
            case 0:
                mIvHomeNormal.getBackground().setAlpha(next);
                mIvHomePress.getBackground().setAlpha(current);
                mTvHomeNormal.setTextColor(Color.argb(next,145,143,141));
                mTvHomePress.setTextColor(Color.argb(current,253,150,87));

                mIvSpLoanNormal.getBackground().setAlpha(current);
                mIvSpLoanPress.getBackground().setAlpha(next);
                mTvSpLoanNormal.setTextColor(Color.argb(current,145,143,141));
                mTvSpLoanPress.setTextColor(Color.argb(next,253,150,87));

                break;
            case 1:
                mIvSpLoanNormal.getBackground().setAlpha(next);
                mIvSpLoanPress.getBackground().setAlpha(current);
                mTvSpLoanNormal.setTextColor(Color.argb(next,145,143,141));
                mTvSpLoanPress.setTextColor(Color.argb(current,253,150,87));

                mIvSquareNormal.getBackground().setAlpha(current);
                mIvSquarePress.getBackground().setAlpha(next);
                mTvSquareNormal.setTextColor(Color.argb(current,145,143,141));
                mTvSquarePress.setTextColor(Color.argb(next,253,150,87));
                break;
            case 2:
                mIvSquareNormal.getBackground().setAlpha(next);
                mIvSquarePress.getBackground().setAlpha(current);
                mTvSquareNormal.setTextColor(Color.argb(next,145,143,141));
                mTvSquarePress.setTextColor(Color.argb(current,253,150,87));

                mIvMineNormal.getBackground().setAlpha(current);
                mIvMinePress.getBackground().setAlpha(next);
                mTvMineNormal.setTextColor(Color.argb(current,145,143,141));
                mTvMinePress.setTextColor(Color.argb(next,253,150,87));
                break;
            default:
                break;
        }
    }


    /**
     * Puts every tab back to the unselected look: normal icons opaque, pressed icons nearly
     * transparent at alpha 1, normal labels opaque grey, pressed labels transparent.
     */
    private void resetTabs() {
        mIvHomeNormal.getBackground().setAlpha(255);
        mIvSpLoanNormal.getBackground().setAlpha(255);
        mIvSquareNormal.getBackground().setAlpha(255);
        mIvMineNormal.getBackground().setAlpha(255);
        mIvHomePress.getBackground().setAlpha(1);
        mIvSpLoanPress.getBackground().setAlpha(1);
        mIvSquarePress.getBackground().setAlpha(1);
        mIvMinePress.getBackground().setAlpha(1);
        mTvHomeNormal.setTextColor(Color.argb(255,153,153,153));
        mTvSpLoanNormal.setTextColor(Color.argb(255,153,153,153));
        mTvSquareNormal.setTextColor(Color.argb(255,153,153,153));
        mTvMineNormal.setTextColor(Color.argb(255,153,153,153));
        mTvHomePress.setTextColor(Color.argb(0,69,192,26));
        mTvSpLoanPress.setTextColor(Color.argb(0,69,192,26));
        mTvSquarePress.setTextColor(Color.argb(0,69,192,26));
        mTvMinePress.setTextColor(Color.argb(0,69,192,26));

    }

    /**
     * Both pager adapter and page listener, so fade updates can use the outer activity's views
     * directly.
     */
    private class MainAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        private List<Fragment> fragments = new ArrayList<>();

        public MainAdapter(FragmentManager fm) {
            super(fm);
            // The fragments are built once and getItem returns the same instances. Their order
            // sets the tab indices used by onViewClicked and setTabAlpha.
            fragments.add(new HomeFragment());
            fragments.add(new SupplyLoanFragment());
            fragments.add(new SquareFragment());
            fragments.add(new MineFragment());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // (int) truncates, so values stay within 0..255. Example: offset 0.2 gives next=51 and
            // current=204.
            setTabAlpha(position, (int) (positionOffset * 255), (int) ((1 - positionOffset) * 255));
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // The subscription is registered under this activity, which pairs with
        // RxBus.unregister(this) in onDestroy.
        RxBus.getInstance().addSubscription(this,
                RxBus.getInstance().subscribe(ToMainEvent.class, new Consumer<ToMainEvent>() {
                    @Override
                    public void accept(ToMainEvent event) throws Exception {
                        // A ToMainEvent returns the pager to home, then asks the home content to
                        // reload through HomeRefreshEvent.
                        resetTabs();
                        mVpMain.setCurrentItem(0, false);
                        RxBus.getInstance().post(new HomeRefreshEvent());
                    }
                })
        );
    }

    /**
     * The wait dialog shown first is closed by hideLoading. On success the loan-request screen
     * opens whatever the returned string holds. On failure the server message appears in a tips
     * dialog and the user stays here.
     */
    private void startOnlineService() {
        showDefaultWaitDialog();
        ApiHelper.getApi().getInvalidLoanCount("online")
                .compose(RxHelper.SchedulersHelper.<String>ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void onSuccess(String data) {
                        IntentUtils.startAskForLoanActivity(MainActivity.this);
                    }

                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onFailure(String message) {
                        DialogUtils.getInstance().showTipsDialog(self, message, null);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(this);
    }
}

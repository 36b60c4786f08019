/*
 * Shows the user's verification status and lets them start each kind of verification, subject to
 * bind-card or payment requirements. When a token exists, fetchAuthStatus loads the verification
 * state and fills the labels and the tab grid. On success it then calls loadUserStatus, which sets
 * the need* flags and installs the grid's item listener. Taps on a layout or a grid cell set
 * authType and then either call startAuth, which asks the server for a redirect URL and opens it
 * in a web view, or call showBindOrPayDialog when payment is required. authStatus and the flags
 * are shared state written by the two network callbacks and read by every click path.
 */
package com.drarevan.loannote.activity.info;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.activity.home.BankCardActivity;
import com.drarevan.loannote.adapter.GridViewAdapter;
import com.drarevan.loannote.adapter.ViewPagerAdapter;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.AuthStatusBean;
import com.drarevan.loannote.bean.AuthUrlBean;
import com.drarevan.loannote.bean.Model;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.bean.UserStatusBean;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.widget.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证资料
 */
public class InfoAuthActivity extends BaseActivity {


    @BindView(R.id.tv_update_personal_info)
    TextView mTvUpdatePersonalInfo;
    @BindView(R.id.personal_info_layout)
    LinearLayout mPersonalInfoLayout;
    @BindView(R.id.tv_auth_phone_operator)
    TextView mTvAuthPhoneOperator;
    @BindView(R.id.phone_operator_layout)
    LinearLayout mPhoneOperatorLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tv_auth_taobao)
    TextView mTvAuthTaobao;
    @BindView(R.id.tv_not_auth_taobao)
    TextView mTvNotAuthTaobao;
    @BindView(R.id.taobao_layout)
    LinearLayout mTaobaoLayout;
    @BindView(R.id.tv_auth_jingdong)
    TextView mTvAuthJingdong;
    @BindView(R.id.jingdong_layout)
    LinearLayout mJingdongLayout;
    @BindView(R.id.tv_auth_wangyin)
    TextView mTvAuthWangyin;
    @BindView(R.id.tv_not_auth_wangyin)
    TextView mTvNotAuthWangyin;
    @BindView(R.id.wangyin_layout)
    LinearLayout mWangyinLayout;

    /**
     * Order matters: index i maps to moneyAuths.get(i), to the icon suffix i + 1 in
     * buildTabModels, and to grid position i in the item listener.
     */
    private String[] tabTitles = new String[]{"支付宝", "公积金", "社保", "学信网"};
    /**
     * Column count handed to GridViewAdapter; the grid has only the four tabTitles entries.
     */
    private int gridColumns = 5;
    private LayoutInflater inflater;

    private List<View> pageViews;
    private GridViewAdapter gridAdapter;

    private List<Model> gridModels;
    /**
     * Null until loadUserStatus succeeds; showBindOrPayDialog reads its pay amount.
     */
    private UserStatusBean userStatus;
    private boolean needAuth;
    /**
     * False until loadUserStatus succeeds, so a click before that goes straight to startAuth.
     */
    private boolean needPay;
    /**
     * Checked before the payment prompt: when set, the dialog offers card binding instead of
     * payment.
     */
    private boolean needBind;
    private String token;
    private AuthStatusBean authStatus;
    private GridView gridView;
    /**
     * Key of the verification last chosen; set by a click handler just before startAuth, which
     * switches on it.
     */
    private String authType;

    /**
     * Plain launcher with no extras; every screen state comes from the network.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, InfoAuthActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info_auth;
    }

    @Override
    protected void initViews(View view) {
        titleView.setText("资料认证");
        initAuthPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is read again on each resume, so returning from a login or payment screen
        // refreshes the status.
        token = UserDao.getInstance().getUser().getToken();
        if (!EmptyUtils.isEmpty(token)) {
            fetchAuthStatus();
        }
    }

    /**
     * gridView and the ViewPager page are created only here, with or without a token, so a later
     * resume can fill them. The pager holds a single page, which is the grid.
     */
    private void initAuthPage() {
        // fetchAuthStatus starts before gridView is inflated below; updateAuthViews uses gridView,
        // so this depends on the result arriving after this method returns.
        token = UserDao.getInstance().getUser().getToken();
        if (!EmptyUtils.isEmpty(token)) {
            fetchAuthStatus();
        }
        inflater = LayoutInflater.from(this);
        pageViews = new ArrayList<>();
        // Inflated with a null parent, so the ViewPagerAdapter becomes the only owner of this
        // view.
        gridView = (GridView) inflater.inflate(R.layout.layout_grid_view, null);
        //绑定数据
        pageViews.add(gridView);
        mViewpager.setAdapter(new ViewPagerAdapter(pageViews));
    }

    /**
     * Called from loadUserStatus on success, so grid taps do nothing until both requests have
     * completed.
     */
    private void setItemClickListener() {
        //绑定点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid position indexes moneyAuths directly; position 2, for example, reads the
                // value of moneyAuths.get(2), the third tab.
                authType = authStatus.getMoneyAuths().get(position).getValue();

                if (!needPay) {
                    startAuth();
                } else {
                    showBindOrPayDialog();
                }
            }
        });
    }

    private void startAuth() {
        // An authType outside the cases below leaves the web-view title empty; a null authType
        // would throw in the switch.
        String authName = "";
        switch (authType) {
            case "mobile":
                authName = "运营商验证";
                break;
            case "alipay":
                authName = "支付宝验证";
                break;
            case "fund":
                authName = "公积金验证";
                break;
            case "insure":
                authName = "社保验证";
                break;
            case "chsi":
                authName = "学信网验证";
                break;
            case "jd":
                authName = "京东验证";
                break;
            default:
                break;
        }
        showWaitDialog("请稍后");
        // Copy needed because authName is reassigned in the switch and so cannot be captured by
        // the anonymous subscriber.
        String finalAuthName = authName;
        // The wait dialog shown above is closed in hideLoading.
        ApiHelper.getApi().getAuthUrl(authType).compose(RxHelper
                .SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<AuthUrlBean>() {

                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onSuccess(AuthUrlBean bean) {
                        // Opens the server-supplied redirect URL with the title chosen above; the
                        // result of that page is seen only when onResume refetches status.
                        IntentUtils.startWebViewActivity(InfoAuthActivity.this, finalAuthName, bean.getRedirectUrl());
                    }

                    @Override
                    protected void onFailure(String message) {
                        showToast("请求失败," + message);
                    }
                });
    }


    //获取用户状态
    private void loadUserStatus() {
        ApiHelper.getApi()
                .getUserStatus()
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<UserStatusBean>() {
                    @Override
                    protected void hideLoading() {

                    }

                    @Override
                    protected void onSuccess(UserStatusBean bean) {
                        // Flags are copied out here so click handlers can test them without
                        // checking userStatus for null.
                        userStatus = bean;
                        needAuth = userStatus.getIsNeedAuth();
                        needPay = userStatus.getIsNeedPay();
                        needBind = userStatus.getIsNeedBind();
                        setItemClickListener();
                        // The status view stays up until this second request succeeds; either
                        // request failing shows the empty state with its message.
                        hideStatusView();
                    }

                    @Override
                    protected void onFailure(String message) {
                        showStatusEmpty(message);
                    }
                });
    }

    private void updateAuthViews() {
        // Relies on authStatus being non-null: this runs only from fetchAuthStatus on success.
        mPhoneOperatorLayout.setEnabled(true);
        boolean mobileAuth = authStatus.getMobileAuth().isAuth();
        boolean infoAuth = authStatus.getInfoAuth().isAuth();
        // Reads creditAuths index 0 as the first credit entry; the loop below overwrites this
        // label for any entry whose value is "jd", so the loop's result is what stays on screen.
        boolean jdAuth = authStatus.getCreditAuths().get(0).isAuth();

        //手机运营商
        if (mobileAuth) {
            mTvAuthPhoneOperator.setTextColor(getResources().getColor(R.color.color_grey_666666));
            mTvAuthPhoneOperator.setVisibility(View.VISIBLE);
            // A verified entry shows its update time in grey; an unverified one shows the red
            // label (0xffff0000).
            mTvAuthPhoneOperator.setText("更新于" + authStatus.getMobileAuth().getUpdateTime());
        } else {
            mTvAuthPhoneOperator.setVisibility(View.VISIBLE);
            mTvAuthPhoneOperator.setText("未认证");
            mTvAuthPhoneOperator.setTextColor(0xffff0000);
        }
        //京东
        if (jdAuth) {
            mTvAuthJingdong.setTextColor(getResources().getColor(R.color.color_grey_666666));
            mTvAuthJingdong.setText("已认证");
            mTvAuthJingdong.setVisibility(View.VISIBLE);
        } else {
            mTvAuthJingdong.setText("未认证");
            mTvAuthJingdong.setVisibility(View.VISIBLE);
            mTvAuthJingdong.setTextColor(0xffff0000);
        }

        //个人信息
        if (infoAuth) {
            mTvUpdatePersonalInfo.setTextColor(getResources().getColor(R.color.color_grey_666666));
            mTvUpdatePersonalInfo.setText("更新于" + authStatus.getInfoAuth().getUpdateTime());
        } else {
            mTvUpdatePersonalInfo.setText("未认证");
            mTvUpdatePersonalInfo.setTextColor(0xffff0000);
        }
        //京东、网银
        for (AuthStatusBean.CreditAuthsBean bean : authStatus.getCreditAuths()) {
            if ("jd".equals(bean.getValue())) {
                if (bean.isAuth()) {
                    mTvAuthJingdong.setText("已认证");
                    mTvAuthJingdong.setTextColor(getResources().getColor(R.color.color_grey_666666));
                    mTvAuthJingdong.setVisibility(View.VISIBLE);
                } else {
                    mTvAuthJingdong.setVisibility(View.VISIBLE);
                    mTvAuthJingdong.setText("未认证");
                    mTvAuthJingdong.setTextColor(0xffff0000);
                }
            }
            // Online-bank status uses two separate views, toggling which one is visible, rather
            // than rewriting one label's text.
            if ("ibank".equals(bean.getValue())) {
                if (bean.isAuth()) {
                    mTvAuthWangyin.setVisibility(View.VISIBLE);
                    mTvNotAuthWangyin.setVisibility(View.GONE);
                } else {
                    mTvAuthWangyin.setVisibility(View.GONE);
                    mTvNotAuthWangyin.setVisibility(View.VISIBLE);
                }
            }
        }
        // The grid adapter is rebuilt on every status fetch so the tab icons follow the latest
        // moneyAuths flags.
        buildTabModels();
        gridAdapter = new GridViewAdapter(this, gridModels, 0, gridColumns);
        gridView.setAdapter(gridAdapter);
    }

    /**
     * Requires moneyAuths to hold at least tabTitles.length (four) entries. Example: i = 0 with
     * isAuth true looks up mipmap "ic_tab_auth_press_1", otherwise "ic_tab_auth_normal_1".
     * getIdentifier returns 0 if the resource is missing, and that 0 goes into the Model.
     */
    private void buildTabModels() {
        int tabId = 0;
        gridModels = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            if (authStatus.getMoneyAuths().get(i).isAuth()) {
                tabId = getResources().getIdentifier("ic_tab_auth_press_" + (i + 1), "mipmap", getPackageName());
            } else {
                tabId = getResources().getIdentifier("ic_tab_auth_normal_" + (i + 1), "mipmap", getPackageName());
            }
            gridModels.add(new Model(tabTitles[i], tabId));
        }
    }

    //获取认证状态
    private void fetchAuthStatus() {
        // Entry point for every refresh: initAuthPage, onResume and onDataReady all route here.
        showStatusLoading("");
        ApiHelper.getApi().getAuthStatus()
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<AuthStatusBean>() {

                    @Override
                    protected void hideLoading() {

                    }

                    @Override
                    protected void onSuccess(AuthStatusBean bean) {
                        authStatus = bean;
                        updateAuthViews();
                        // User status is fetched only after auth status succeeds, so the grid
                        // listener never exists without authStatus.
                        loadUserStatus();
                    }

                    @Override
                    protected void onFailure(String message) {
                        showStatusEmpty(message);
                    }
                });
    }

    @Override
    public void onDataReady() {
        fetchAuthStatus();
    }

    @OnClick({R.id.personal_info_layout, R.id.phone_operator_layout, R.id.taobao_layout, R.id.jingdong_layout,
            R.id.wangyin_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_info_layout:
                // Personal info opens its own screen rather than going through startAuth.
                if (!needPay) {
                    IntentUtils.startActivity(this, PersonalInfoActivity.class);
                } else {
                    showBindOrPayDialog();
                }
                break;
            case R.id.phone_operator_layout:
                authType = authStatus.getMobileAuth().getValue();

                if (!needPay) {
                    startAuth();
                } else {
                    showBindOrPayDialog();
                }
                break;
            case R.id.jingdong_layout:
                // The layouts map to fixed creditAuths indices (0 here, 1 for the online-bank
                // layout), matching the order updateAuthViews reads.
                authType = authStatus.getCreditAuths().get(0).getValue();

                if (!needPay) {
                    startAuth();
                } else {
                    showBindOrPayDialog();
                }
                break;
            case R.id.wangyin_layout:
                authType = authStatus.getCreditAuths().get(1).getValue();

                if (!needPay) {
                    startAuth();
                } else {
                    showBindOrPayDialog();
                }
                break;
        }
    }

    private void showBindOrPayDialog() {
        // Binding takes precedence: with both needBind and needPay set, only the bind prompt is
        // shown.
        if (needBind) {
            DialogUtils.getInstance().showBackDialog(this, "是否绑定银行卡", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.getInstance().dismissDialog();
                    IntentUtils.startActivity(InfoAuthActivity.this, BankCardActivity.class);
                }
            });
        } else {
            // The amount comes from userStatus at click time; the pay page URL gets the token read
            // when the dialog button is pressed, not the cached field.
            DialogUtils.getInstance().showBackDialog(this, "请先支付" + userStatus.getPayAmount() + "元费用", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.getInstance().dismissDialog();
                    IntentUtils.startWebViewActivity(InfoAuthActivity.this,
                            "认证支付",
                            "https://api.mobile.app.example:442/pay/authPay?token=" +
                                    UserDao.getInstance().getUser().getToken());
                }
            });
        }
    }
}

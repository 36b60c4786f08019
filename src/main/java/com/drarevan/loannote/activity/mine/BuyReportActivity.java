/*
 * Shows the remaining report count passed in through the launching intent and a list of report
 * packages to buy, and runs the purchase of a chosen package. The adapter's buy callback opens
 * PayDialog, and the pay type picked there decides the path. Type 2 asks for a password and places
 * the order with it. Type 1 places the order first, stores the returned BankPayBean and then opens
 * the password dialog, so the entered code is confirmed against that bean's pay id. The
 * bankPayBean field links the two bank steps, so confirmation only works after a successful type-1
 * order, and either path closes the screen on success.
 */
package com.drarevan.loannote.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.refresh.RefreshLayout;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.adapter.BuyReportAdapter;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.BankPayBean;
import com.drarevan.loannote.bean.BuyReportListBean;
import com.drarevan.loannote.bean.PayTypeBean;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.widget.PayDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the adapter's buy listener in initViews, so each row's buy action arrives in
 * onBuy.
 */
public class BuyReportActivity extends BaseActivity implements BuyReportAdapter.onBuyListener {

    /**
     * Extra key shared by start and handleIntent; both must use it for the count to reach the
     * label.
     */
    private static final String REPORT_NUM = "reportNum";
    @BindView(R.id.ll_buy_report)
    LinearLayout mLlBuyReport;
    @BindView(R.id.ll_buy_surplus)
    LinearLayout mLlBuySurplus;
    @BindView(R.id.ll_top_item)
    LinearLayout mLlTopItem;
    @BindView(R.id.tv_report_num)
    TextView mTvReportNum;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private PayDialog payDialog;
    private BuyReportAdapter adapter;
    private BankPayBean bankPayBean;
    /**
     * Kept as the raw string from the intent; if the extra is absent it is null and String.format
     * renders the label as "null".
     */
    private String reportNum;  //剩余报告份数


    @Override
    public int getLayoutId() {
        return R.layout.activity_view_report;
    }

    /**
     * The count is formatted into the label as given, so callers pass it ready for display.
     */
    public static void start(Context context, String reportNum) {
        Intent intent = new Intent(context, BuyReportActivity.class);
        intent.putExtra(REPORT_NUM, reportNum);
        context.startActivity(intent);
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // Stores the count that initViews puts into mTvReportNum.
        reportNum = intent.getStringExtra(REPORT_NUM);
    }

    @Override
    protected void initViews(View rootView) {
        setTitleBarVisible(false);
        titleView.setText("购买报告");
        payDialog = PayDialog.newInstance();
        adapter = new BuyReportAdapter();
        adapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Refresh is turned off, so the list is filled only by the single loadReportList call
        // below.
        mRefreshLayout.setup(false, layoutManager, adapter);
        mRefreshLayout.setRefreshEnabled(false);

        mTvReportNum.setText(String.format("剩余：%s份", reportNum));

        loadReportList();
    }

    @OnClick({R.id.ll_buy_report, R.id.ll_buy_surplus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_buy_report:
                startActivity(new Intent(this, BuyReportRecordActivity.class));
                break;
            case R.id.ll_buy_surplus:

                break;
        }
    }

    /**
     * Fetches the purchasable items once and replaces the adapter contents; on failure the list
     * stays as it was and the wait dialog opened here is dismissed.
     */
    private void loadReportList() {
        showWaitDialog("请稍后");
        ApiHelper
                .getApi()
                .getBuyReportList()
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<List<BuyReportListBean>>() {
                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onSuccess(List<BuyReportListBean> list) {
                        adapter.setItems(list);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast("请求数据失败," + msg);
                        dismissWaitDialog();
                    }
                });
    }

    @Override
    public void onBuy(final String item, final int count, final int payType) {
        payDialog.showPayWithMode(this, false, new PayTypeBean.PayInfo(payType, "购买报告", "购买报告"), new PayDialog.onPayBtnClickListener() {
            @Override
            public void onPayBtnClick(int payType) {
                //点击了支付
                if (payType == 2) {
                    //显示密码dialog
                    showPasswordDialog(item, count, payType);
                } else if (payType == 1) {
                    // Confirm stays disabled while the bank order is in flight and is re-enabled
                    // in submitPayment's hideLoading, so repeated taps cannot place duplicate
                    // orders.
                    payDialog.setConfirmState(false);
                    //直接发请求
                    submitPayment(item, count, payType, "");
                }
            }
        });
    }

    /**
     * Used by both paths: for type 2 the input is the password sent with the order, and for type 1
     * it is the code confirmed against the stored bankPayBean.
     */
    private void showPasswordDialog(final String item, final int count, final int payType) {
        payDialog.showPasswordDialog(payType, new PayDialog.onEtPassWordBtnClickListener() {
            @Override
            public void onEtPassWordBtnClick(int payType, String pwd) {
                if (payType == 2) {
                    submitPayment(item, count, payType, pwd);
                } else if (payType == 1) {
                    // Catches a confirmation made before any bank order has succeeded, while
                    // bankPayBean is still null.
                    if (EmptyUtils.isEmpty(bankPayBean)) {
                        showToast("支付信息异常");
                    } else {
                        payWithPassword(bankPayBean.getPayId(), pwd);
                    }
                }
            }
        });
    }

    /**
     * payMethod maps 1 to "bank" and any other value to "balance", e.g. payType 2 gives "balance".
     */
    private void submitPayment(final String item, final int count, final int payType, String pwd) {

        Map<String, Object> params = new HashMap<>();
        params.put("item", item);
        params.put("count", count);
        params.put("payMethod", (payType == 1 ? "bank" : "balance"));
        params.put("password", pwd);

        ApiHelper
                .getApi()
                .reportOrder(params)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<BankPayBean>(){

                    @Override
                    protected void hideLoading() {
                        // Only type 1 disabled the confirm button in onBuy, so only type 1 turns
                        // it back on.
                        if (payType == 1) {
                            payDialog.setConfirmState(true);
                        }
                    }

                    @Override
                    protected void onSuccess(BankPayBean bean) {
                        if (payType == 1) {
                            //显示弹窗
                            showPasswordDialog(item, count, payType);
                            bankPayBean = bean;
                            showToast("验证码已发送，请及时查收");
                        } else if (payType == 2) {
                            showToast("购买报告成功");
                            finish();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Second step of a bank purchase: sends the stored pay id with the entered code. Success
     * closes the screen, while failure only shows the server message, so the user can try again.
     */
    private void payWithPassword(String payId, String verifyCode) {
        ApiHelper
                .getApi()
                .confirmPayment(payId, verifyCode)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<String>(){
                    @Override
                    protected void onSuccess(String msg) {
                        onPaySuccess(msg);
                    }

                    @Override
                    protected void hideLoading() {}

                    protected void onPaySuccess(String msg) {
                        showToast("支付成功");
                        finish();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast(msg);
                    }
                });
    }
}

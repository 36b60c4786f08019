/*
 * Collects a loan request from the user and posts it in one request: an amount capped by the
 * fetched quota, a usage chosen from a dialog, a repayment date from a date picker, an annual-rate
 * option, and a visibility setting returned by SetOpenActivity. Start-up sets up the picker,
 * attaches the amount watcher and fetches the quota. repayTime, repayDays, annualRate, openType
 * and friend are fields that each control updates and that both the interest preview and the
 * submission read. The Next button validates in a fixed order before submitLoan, and a successful
 * submit posts ToMainEvent on RxBus and closes the screen.
 */
package com.drarevan.loannote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.activity.mine.SetOpenActivity;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.FriendList;
import com.drarevan.loannote.bean.RequestLoanBean;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.bean.UserQuotaBean;
import com.drarevan.loannote.event.ToMainEvent;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.MoneyUtils;
import com.drarevan.loannote.utils.NumberUtils;
import com.drarevan.loannote.utils.RxBus;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.widget.CustomDatePicker;
import com.drarevan.loannote.widget.DialogUtils;
import com.drarevan.loannote.widget.PickerVewUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AskForLoanActivity extends BaseActivity {

    @BindView(R.id.et_amount)
    EditText mEtAmount;//借款金额
    @BindView(R.id.tv_amount_limit)
    TextView mTvAmountLimit;//额度额度
    @BindView(R.id.ll_loan_use)
    LinearLayout mLlLoanUse;//借款用途
    @BindView(R.id.tv_loan_use)
    TextView mTvLoanUse;

    @BindView(R.id.ll_repay_time)
    LinearLayout mLlRepayTime;//还款时间
    @BindView(R.id.tv_repay_time)
    TextView mTvRepayTime;
    @BindView(R.id.tv_repay_day)
    TextView mTvRepayDay;

    @BindView(R.id.ll_repay_rate)
    LinearLayout mLlRepayRate;//年利率
    @BindView(R.id.tv_rate)
    TextView mTvRate;

    @BindView(R.id.iv_rate_question)
    ImageView mIvRateQuestion;//年利率问号
    @BindView(R.id.tv_rate_amount)
    TextView mTvRateAmount;//利息总额

    @BindView(R.id.ll_open_set)
    LinearLayout mLlOpenSet;//公开设置
    @BindView(R.id.tv_open_desp)
    TextView mTvOpenDesp;//公开描述

    @BindView(R.id.cb_agree_deal)
    CheckBox mCbAgreeDeal;//同意协议
    @BindView(R.id.tv_agreement_borrow)
    TextView mTvAgreementBorrow;
    @BindView(R.id.tv_loan_agreement)
    TextView mTvLoanAgreement;

    @BindView(R.id.btn_next)
    Button mBtnNext;

    private CustomDatePicker datePicker;
    /**
     * Latest selectable repayment time, two years after the screen opened, in yyyy-MM-dd HH:mm:ss
     * form; the picker uses it as its upper bound.
     */
    private String maxTime;
    /**
     * Sent as repaymentTime; it starts equal to currentTime, so submitting without picking a date
     * sends the opening time.
     */
    private String repayTime;
    private String currentTime;
    /**
     * Friend chosen in SetOpenActivity; only read for visibility type 2, where its relation user
     * id is sent as specifyId.
     */
    private FriendList.FriendBean friend;
    /**
     * Visibility mode: updateOpenDesp maps 1 to public, 0 to not public and 2 to public for one
     * friend; it defaults to 1 and is sent as open.
     */
    private int openType = 1;
    private List<String> rateList;
    /**
     * Holds the position picked in rateList. It stays zero until the user picks, which keeps the
     * interest preview at zero.
     */
    private int annualRate;

    /**
     * Day count from calcDays; it starts at 1 to match the default repayment date of today.
     */
    private int repayDays = 1;
    /**
     * Null until loadQuota succeeds; while it is null the amount field has no upper cap.
     */
    private UserQuotaBean quotaBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_for_loan;
    }

    @Override
    protected void initViews(View view) {
        titleView.setText("求借款");

        // The picker is set up first, so currentTime, repayTime and rateList exist before any
        // click handler reads them.
        initDatePicker();
        addAmountWatcher();
        loadQuota();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && null != data && requestCode == 1) {
            friend = data.getParcelableExtra("friend");
            // Falls back to public (1) when the extra is missing.
            openType = data.getIntExtra("openType", 1);
            updateOpenDesp();
        }
    }

    /**
     * Maps openType to its label; type 2 without a friend, or any other value, leaves the current
     * label as it is.
     */
    private void updateOpenDesp() {
        if (openType == 1)
            mTvOpenDesp.setText("公开");
        else if (openType == 0)
            mTvOpenDesp.setText("不公开");
        else if (openType == 2 && !EmptyUtils.isEmpty(friend))
            mTvOpenDesp.setText(String.format("对 %s公开", friend.getName()));
    }

    private void addAmountWatcher() {
        mEtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (quotaBean != null && NumberUtils.toInt(mEtAmount.getText().toString()) > quotaBean.getOnlineQuota()) {
                    mEtAmount.setText(String.valueOf(quotaBean.getOnlineQuota()));
                    mEtAmount.setSelection(String.valueOf(quotaBean.getOnlineQuota()).length());
                }
            }
        });
    }

    /**
     * Builds a date-only repayment picker limited to the range from now to two years ahead, and
     * loads the rate options.
     */
    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        calendar.add(Calendar.YEAR, 2);
        currentTime = sdf.format(new Date());
        repayTime = currentTime;
        maxTime = sdf.format(calendar.getTime());
        datePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {

            @Override
            public void handle(String time) {
                mTvRepayTime.setText(time.split(" ")[0]);
                repayDays = calcDays(time, currentTime);
                mTvRepayDay.setText(String.format("%s天", repayDays));
                repayTime = time;
                updateRateAmount();
            }
        }, currentTime, maxTime);
        datePicker.setTimeVisible(false);
        datePicker.setLoopEnabled(false);
        mTvRepayTime.setText(currentTime.split(" ")[0]);

        rateList = Arrays.asList(getResources().getStringArray(R.array.list_rate_percent));
    }

    /**
     * Simple interest is amount × annualRate / 100 / 365 × repayDays; for example, 1000 with
     * annualRate 5 over 73 days gives 5000 / 100 = 50 per year, then / 365 × 73 = 10.00. Any zero
     * factor short-circuits to the fixed zero text.
     */
    private void updateRateAmount() {
        int amount = NumberUtils.toInt(mEtAmount.getText().toString());
        if (amount == 0 || repayDays ==0 || annualRate == 0) {
            mTvRateAmount.setText("到期利息合计约为：0.00元");
        }else {
            mTvRateAmount.setText(String.format("到期本期合计约为：%s元", MoneyUtils.formatMoney(
                    (float) amount * annualRate / 100f / 365f * repayDays)));
        }
    }

    @OnClick({R.id.tv_amount_limit, R.id.ll_repay_time, R.id.ll_repay_rate, R.id.iv_rate_question, R.id.ll_loan_use,
            R.id.ll_open_set, R.id.iv_open_question, R.id.tv_loan_agreement, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_amount_limit://额度额度
                DialogUtils.getInstance().showOkDialog(this, getString(R.string.up_amount_limit));
                break;
            case R.id.ll_repay_time://还款时间
                // Opens the picker at the date currently shown.
                datePicker.show(mTvRepayTime.getText().toString());
                break;
            case R.id.ll_repay_rate://年利率
                PickerVewUtil.showPickerWithListener(this, rateList, mTvRate, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mTvRate.setText(rateList.get(options1));
                        annualRate = options1;
                        updateRateAmount();
                    }
                });
                break;
            case R.id.iv_rate_question:
                DialogUtils.getInstance().showOkDialog(this, getString(R.string.rate_question));
                break;
            case R.id.ll_loan_use://借款用途
                DialogUtils.getInstance().showChooseLoanDialog(this, new DialogUtils.onChooseLoanListener() {
                    @Override
                    public void onLoanUserChosen(String userName) {
                        mTvLoanUse.setText(userName);
                    }
                });
                break;
            case R.id.ll_open_set://公开设置
                // Passes the current choice so SetOpenActivity can preselect it; the result
                // returns in onActivityResult under request code 1.
                Intent intent = new Intent(this, SetOpenActivity.class);
                if(!EmptyUtils.isEmpty(friend)) {
                    intent.putExtra("friend", friend);
                }
                intent.putExtra("openType", openType);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_open_question:
                DialogUtils.getInstance().showOkDialog(this, getString(R.string.open_question_tips));
                break;
            case R.id.tv_loan_agreement://借款协议
                IntentUtils.startWebViewActivity(this,"用户借款协议", "https://api.mobile.example:442//user/loanAgrement?token=" +
                        UserDao.getInstance().getUser().getToken());
                break;
            case R.id.btn_next:
                // Checks run in this order and stop at the first failure: agreement checkbox,
                // empty amount, non-positive amount, amount below 300. Only then is the request
                // sent; the text watcher has already capped the amount at the quota.
                if(!mCbAgreeDeal.isChecked()){
                    showToast("请同意示例应用用户协议");
                }else if(EmptyUtils.isEmpty(mEtAmount.getText().toString())){
                    showToast("请输入借款金额");
                }else if(NumberUtils.toInt(mEtAmount.getText().toString()) <= 0){
                    showToast("请重新输入借款金额");
                }else if (NumberUtils.toInt(mEtAmount.getText().toString()) < 300){
                    showToast("最低借款300元");
                } else {
                    submitLoan();
                }
                break;
        }
    }

    /**
     * Counts days inclusively: the millisecond difference is divided by 86,400,000 with integer
     * truncation and then 1 is added, so a repayment time exactly two days after currentDate gives
     * 2 + 1 = 3, and the same moment gives 1. The pattern stops at minutes, and
     * SimpleDateFormat.parse(String) ignores the trailing seconds. If either string fails to
     * parse, 0 is returned, which makes updateRateAmount show zero interest.
     */
    private int calcDays(String repayDate, String currentDate) {
        int days = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            Date rDate = sdf.parse(repayDate);//还款日期
            Date cDate = sdf.parse(currentDate);//当前日期
            days = (int) ((rDate.getTime() - cDate.getTime()) / (24 * 60 * 60 * 1000)) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    private void loadQuota() {
        // Opens a wait dialog that hideLoading closes; the request runs on the I/O scheduler,
        // delivers on the main thread and is bound to this activity's lifecycle.
        showDefaultWaitDialog();
        ApiHelper.getApi().getUserQuota().compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<UserQuotaBean>() {
                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onSuccess(UserQuotaBean bean) {
                        // Storing the bean turns on the amount cap in the text watcher.
                        quotaBean = bean;
                        mTvAmountLimit.setText(String.format("总可借额度%s元，剩余可借额度%s元  ", quotaBean.getMaxQuota(),
                                quotaBean.getOnlineQuota()));
                    }

                    @Override
                    protected void onFailure(String error) {

                    }
                });
    }

    private void submitLoan() {
        showDefaultWaitDialog();
        // Sends the form as a map: the amount is parsed again from the field, repaymentTime is the
        // full picked timestamp and annualInterestRate is the stored picker position.
        Map<String, Object> params = new HashMap<>();
        params.put("loanAmount", NumberUtils.toInt(mEtAmount.getText().toString()));
        params.put("repaymentTime", repayTime);
        params.put("loanUsage", mTvLoanUse.getText().toString());
        params.put("annualInterestRate", annualRate);
        // specifyId is added only for visibility type 2, as an empty string when no friend was
        // chosen.
        if(openType == 2){
            params.put("specifyId", EmptyUtils.isEmpty(friend) ? "" : friend.getRelationUserId());
        }
        params.put("open", openType);
        ApiHelper.getApi().requestLoan(params).compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<RequestLoanBean>() {
                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onSuccess(RequestLoanBean loanBean) {
                        showToast("增加借条成功");
                        // ToMainEvent goes out on RxBus before the activity finishes.
                        RxBus.getInstance().post(new ToMainEvent());
                        finish();
                    }

                    @Override
                    protected void onFailure(String error) {
                        showToast("求借款提交失败，" + error);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; those
        // fields stay null until this call.
        ButterKnife.bind(this);
    }
}

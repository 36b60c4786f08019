/*
 * Shows one loan's extension records and, unless isBorrow is set, lets the user pick a new date
 * and rate and submit an extension. start packs the loan bean and the isBorrow flag into a nested
 * Bundle, and handleIntent unpacks them. initViews then fills the header texts, builds the date
 * picker and rate list, and fetches the record list into ExtensionAdapter. Clicks route through
 * onViewClicked, where the submit branch reads the date from extensionDate and the rate from the
 * text shown in mTvExtensionRate. Both pickers therefore reach submitExtension only through that
 * shared state.
 */
package com.drarevan.loannote.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.sylaren.lib.baseui.utils.StatusBarUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.adapter.ExtensionAdapter;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.ExtensionListBean;
import com.drarevan.loannote.bean.LoanNoteDetailBean;
import com.drarevan.loannote.utils.DataUtils;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.utils.StringUtils;
import com.drarevan.loannote.widget.CustomDatePicker;
import com.drarevan.loannote.widget.PickerVewUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 展期
 */
public class ExtensionActivity extends BaseActivity {

    @BindView(R.id.iv_cus_back)
    ImageView mIvBack;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_borrow_amount)
    TextView mTvBorrowAmount;
    @BindView(R.id.tv_borrow_rate)
    TextView mTvBorrowRate;
    @BindView(R.id.tv_borrow_time)
    TextView mTvBorrowTime;
    @BindView(R.id.tv_repayment_time)
    TextView mTvRepaymentTime;
    @BindView(R.id.tv_extension_data)
    TextView mTvExtensionData;
    @BindView(R.id.tv_extension_rate)
    TextView mTvExtensionRate;
    @BindView(R.id.refreshLayout)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_extension)
    Button mBtnExtension;
    @BindView(R.id.rl_choose_day)
    RelativeLayout mRlChooseDay;
    @BindView(R.id.rl_choose_rate)
    RelativeLayout mRlChooseRate;
    /**
     * Created in initViews only when a loan is present, and limited to a range from
     * DataUtils.addYearsFromNow(-2) to one month after now.
     */
    private CustomDatePicker datePicker;
    /**
     * 当前日期
     */
    private String currentTime;

    /**
     * Rate labels loaded from R.array.list_rate_percent; the submit sends the position of the
     * shown rate in this list, not the label itself.
     */
    private List<String> rateOptions;
    private ExtensionAdapter extensionAdapter;
    /**
     * Date part of the picker result; it stays null until a date is picked, and the submit branch
     * stops while it is empty.
     */
    private String extensionDate;

    private LoanNoteDetailBean loanDetail;
    /**
     * When true, the day, rate and submit controls are hidden, leaving only the header and the
     * record list.
     */
    private boolean isBorrow = false;


    /**
     * Everything goes inside one Bundle stored under the "bundle" extra; handleIntent reads it
     * back by the same keys, so renaming a key here needs the same change there.
     */
    public static void start(Context context, LoanNoteDetailBean noteDetailBean, boolean isBorrow) {
        Intent intent = new Intent(context, ExtensionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("loanBean", noteDetailBean);
        bundle.putBoolean("isBorrow", isBorrow);
        intent.putExtra("bundle", bundle);

        context.startActivity(intent);
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);

        Bundle args = intent.getBundleExtra("bundle");
        // Without the bundle, loanDetail stays null, and initViews then skips all of its setup.
        if (args == null) {

            showToast("参数异常");
        } else {
            loanDetail = args.getParcelable("loanBean");
            isBorrow = args.getBoolean("isBorrow");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_extension;
    }

    @Override
    protected void initViews(View view) {

        this.titleBarView.setVisibility(View.GONE);
        StatusBarUtils.initStatusBarView(this, R.id.top_status_bar);


        // Everything below depends on loanDetail; when it is empty, the adapter, the picker and
        // the rate list are never created.
        if (!EmptyUtils.isEmpty(loanDetail)) {

            if (isBorrow) {
                mRlChooseDay.setVisibility(View.GONE);
                mRlChooseRate.setVisibility(View.GONE);
                mBtnExtension.setVisibility(View.GONE);

            } else {
                mRlChooseDay.setVisibility(View.VISIBLE);
                mRlChooseRate.setVisibility(View.VISIBLE);
                mBtnExtension.setVisibility(View.VISIBLE);
            }

            extensionAdapter = new ExtensionAdapter();

            mTvAmount.setText(String.valueOf(loanDetail.getRealLoanAmount()));
            mTvBorrowAmount.setText(String.valueOf(loanDetail.getLoanAmount()));
            // Concatenation happens before valueOf, so a rate of 12.5 becomes the text 12.5%.
            mTvBorrowRate.setText(String.valueOf(loanDetail.getAnnualInterestRate() + "%"));
            mTvBorrowTime.setText(String.format("借款时间：%s", DataUtils.formatDate(loanDetail.getLoanTime())));
            mTvRepaymentTime.setText(String.format("还款日期：%s", DataUtils.formatDate(loanDetail.getDueTime())));
            // Seeds the rate field with the loan's current rate, so submitting without opening the
            // rate picker sends the index of that text in rateOptions.
            mTvExtensionRate.setText(String.valueOf(loanDetail.getAnnualInterestRate() + "%"));

            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(extensionAdapter);


            rateOptions = Arrays.asList(getResources().getStringArray(R.array.list_rate_percent));

            //当前日期
            currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            String beginTime = DataUtils.addYearsFromNow(-2);
            //向后推1个月
            String endTime = getOneMonthLater(new Date());

            datePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String timeStamp) {
                    // The picker hands back a date and a time separated by a space; only the part
                    // before the first space is shown and kept.
                    mTvExtensionData.setText(timeStamp.split(" ")[0]);
                    extensionDate = timeStamp.split(" ")[0];
                }
            }, beginTime, endTime);
            datePicker.setTimeVisible(false);
            datePicker.setLoopEnabled(false);

            // Records load once here; nothing reloads them after a successful submit, because that
            // closes the screen.
            requestExtensionList();
        }
    }


    /**
     * Calendar.add rolls past December into the next year and clamps the day, so the 31st plus one
     * month in a 30-day month gives the 30th. This format uses the default locale, unlike
     * currentTime.
     */
    public static String getOneMonthLater(Date date) {

        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cl = Calendar.getInstance();
        cl.setTime(date);
        cl.add(Calendar.MONTH, 1);
        return fmt.format(cl.getTime());
    }

    @Override
    public void initStatusBar() {
        StatusBarUtils.setTransparent(this);
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    private void requestExtensionList() {
        ApiHelper.getApi()
                .getExtensionList(loanDetail.getId())
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<List<ExtensionListBean>>() {
                    // Left empty because no wait dialog is opened for this request.
                    @Override
                    protected void hideLoading() {

                    }

                    @Override
                    protected void onSuccess(List<ExtensionListBean> result) {
                        // Replaces the adapter's items with the list returned by the server.
                        extensionAdapter.setItems(result);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast("请求展期记录失败，" + msg);
                    }
                });
    }

    @OnClick({R.id.iv_cus_back, R.id.btn_extension, R.id.rl_choose_day, R.id.rl_choose_rate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cus_back:
                finish();
                break;
            case R.id.rl_choose_day:
                // Opens the picker preselected on the time captured in initViews, not on the
                // moment of the click.
                datePicker.show(currentTime);
                break;
            case R.id.rl_choose_rate:
                // The chosen label is written straight into mTvExtensionRate, which is where the
                // submit branch reads it from.
                PickerVewUtil.showPicker(ExtensionActivity.this, rateOptions, mTvExtensionRate);

                break;
            case R.id.btn_extension:
                // The rate is mapped back to its position in rateOptions before the date check;
                // only that index is sent.
                String chooseRate = StringUtils.getTextTrimmed(mTvExtensionRate);
                int indexOfItem = PickerVewUtil.indexOfItem(rateOptions, chooseRate);

                // A missing date stops here with a toast and no request.
                if (EmptyUtils.isEmpty(extensionDate)) {
                    showToast("请选择时间");
                    return;
                }

                submitExtension(extensionDate, indexOfItem);

                break;
        }
    }

    private void submitExtension(String extensionDate, int indexOfItem) {
        // The dialog opened here is closed by the subscriber's hideLoading.
        showDefaultWaitDialog();
        ApiHelper.getApi()
                .extension(loanDetail.getId(), extensionDate, indexOfItem)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        onExtensionSuccess(result);
                    }

                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    // On success the activity finishes itself, returning the user to the previous
                    // screen.
                    protected void onExtensionSuccess(String result) {
                        showToast("发起展期成功");
                        ExtensionActivity.this.finish();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast("发起展期失败，" + msg);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views through
        // ExtensionActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}

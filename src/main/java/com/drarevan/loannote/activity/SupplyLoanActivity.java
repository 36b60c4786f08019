/*
 * Runs a form screen where the signed-in user records a supplementary loan note. The user picks a
 * usage category from a two-page icon grid, enters an amount, loan date, repay date and yearly
 * rate, and sees a live interest estimate. initViews reads the type extra and fetches the quota
 * for type 1. It builds the categories before the pages, since the grids and their adapters depend
 * on that list. Pressing next validates the form and opens a fee dialog: balance payment asks for
 * a password and then submits, while card payment submits first, keeps the returned payment info
 * and confirms it with a password. Both successful paths post ToMainEvent and close the screen.
 */
package com.drarevan.loannote.activity;

import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.adapter.GridViewAdapter;
import com.drarevan.loannote.adapter.ViewPagerAdapter;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.BankPayBean;
import com.drarevan.loannote.bean.Model;
import com.drarevan.loannote.bean.PayTypeBean;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.bean.UserQuotaBean;
import com.drarevan.loannote.event.ToMainEvent;
import com.drarevan.loannote.utils.DataUtils;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.NumberUtils;
import com.drarevan.loannote.utils.RxBus;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.utils.StringUtils;
import com.drarevan.loannote.utils.TimeUtils;
import com.drarevan.loannote.widget.CustomDatePicker;
import com.drarevan.loannote.widget.DialogUtils;
import com.drarevan.loannote.widget.PayDialog;
import com.drarevan.loannote.widget.PickerVewUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 补借条
 */

public class SupplyLoanActivity extends BaseActivity {
    @BindView(R.id.tv_lender)
    TextView mTvLender;
    @BindView(R.id.tv_loan)
    TextView mTvLoan;
    @BindView(R.id.tv_amount_limit)
    TextView mTvAmountLimit;
    @BindView(R.id.et_loan_amount)
    EditText mEtLoanAmount;
    @BindView(R.id.tv_loan_date)
    TextView mTvLoanDate;
    @BindView(R.id.tv_repay_date)
    TextView mTvRepayDate;
    @BindView(R.id.tv_borrow_rate)
    TextView mTvBorrowRate;
    @BindView(R.id.tv_total_amount)
    TextView mTvTotalAmount;
    @BindView(R.id.tv_loan_agreement)
    TextView mTvLoanAgreement;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.cb_agree_deal)
    CheckBox mCbAgreeDeal;
    @BindView(R.id.img_loan_icon)
    ImageView mImgLoanIcon;
    @BindView(R.id.tv_loan_title)
    TextView mTvLoanTitle;
    @BindView(R.id.tv_loan_text)
    TextView mTvLoanText;
    @BindView(R.id.ll_clean_cache)
    LinearLayout mLlCleanCache;
    @BindView(R.id.ll_dot)
    LinearLayout mLlDot;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @BindView(R.id.tv_agreement_borrow)
    TextView mTvAgreementBorrow;
    @BindView(R.id.borrow_date_layout)
    LinearLayout mBorrowDateLayout;
    @BindView(R.id.repay_date_layout)
    LinearLayout mRepayDateLayout;
    @BindView(R.id.borrow_rate_layout)
    LinearLayout mBorrowRateLayout;

    /**
     * Ten usage labels. An entry's index is also the numeric suffix of its normal and pressed icon
     * resources, and the chosen entry's text is sent as loanUsage.
     */
    private String[] categoryNames = new String[]{"资金周转", "个体经营", "消费", "教育", "创业", "租房", "旅游", "装修", "医疗", "其他"};
    private List<View> watchedViews;
    private List<Model> categories;
    private String userName;
    private String loanUsage;
    private int loanLength;
    private float interestRate;
    private String interestAmount;
    private DecimalFormat decimalFormat;
    private List<String> rateList;
    private String repayDate;
    /**
     * Position of the chosen entry in rateList, sent as annualInterestRate; starts at 1.
     */
    private int rateIndex = 1;
    /**
     * Holds 1 or 2 from the launching bundle's type, and 1 when no bundle is given. Type 1 shows
     * the quota and caps the amount at the remaining quota; type 2 hides it and caps the amount at
     * 10000.
     */
    private int loanType = 1;
    private String rateText;
    /**
     * Full timestamp of the loan date, while mTvLoanDate shows only the part before the space;
     * submitLoan sends this value.
     */
    private String mLoanDatePickerTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_supply_loan;
    }

    @Override
    protected void initViews(View rooView) {
        setRightButtonVisible(false);
        // Without a bundle, loanType keeps its default of 1.
        if (!EmptyUtils.isEmpty(getIntent().getBundleExtra("Bundle"))) {
            loanType = getIntent().getBundleExtra("Bundle").getInt("type");
        }

        titleView.setText("补借条");
        // Only type 1 enforces a quota. The request is asynchronous, so until it succeeds
        // userQuota is null and the amount is not capped.
        if (loanType == 1) {
            loadUserQuota();
        }
        payDialog = PayDialog.newInstance();
        // userName must be set before applyLoanType, which writes it into a name field.
        userName = UserDao.getInstance().getUser().getUserName();
        applyLoanType();
        // loadCategories must run before initPages, which sizes the pages from categories and
        // hands that list to both grid adapters.
        loadCategories();
        initPages();
    }

    /**
     * Puts the user's name into mTvLoan for type 1 or mTvLender for type 2, and shows the quota
     * line only for type 1; any other type leaves both fields unchanged.
     */
    private void applyLoanType() {
        if (loanType == 1) {
            mTvLoan.setText(userName);
            mTvAmountLimit.setVisibility(View.VISIBLE);
        } else if (loanType == 2) {
            mTvLender.setText(userName);
            mTvAmountLimit.setVisibility(View.GONE);
        }
    }

    private List<View> pageViews;
    private LayoutInflater inflater;
    private int pageCount;
    private GridViewAdapter firstAdapter;
    private GridViewAdapter secondAdapter;
    private GridView firstGrid;
    private GridView secondGrid;
    /**
     * Five icons per grid page, so the ten categories fill two pages. currentPage tracks the page
     * shown and turns a grid position into a category index.
     */
    private int pageSize = 5;
    private int currentPage = 0;
    private UserQuotaBean userQuota;
    private PayDialog payDialog;
    private BankPayBean bankPayBean;

    private void initPages() {
        // The same watcher goes on the amount and on the three labels, so changing any of them
        // recomputes the interest and reruns the amount cap.
        watchedViews = Arrays.asList(new View[]{mEtLoanAmount, mTvLoanDate, mTvRepayDate, mTvBorrowRate}); //添加需要监听的控件到集合
        addTextWatchers();
        rateList = Arrays.asList(getResources().getStringArray(R.array.list_rate_percent));
        // Set after the watchers are added and before any date label is filled, because
        // updateInterest cuts the rate text at its % sign. This setText itself triggers the first
        // recalculation.
        mTvBorrowRate.setText("1%");
        inflater = LayoutInflater.from(this);
        /**计算页数**/
        pageCount = (int) Math.ceil(categories.size() * 1.0 / pageSize);
        pageViews = new ArrayList<>();
        /**第一页**/
        firstGrid = (GridView) inflater.inflate(R.layout.layout_grid_view, null);
        firstAdapter = new GridViewAdapter(this, categories, 0, pageSize);
        firstGrid.setAdapter(firstAdapter);
        pageViews.add(firstGrid);
        firstGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Page 1, position 2 gives index 1 * 5 + 2 = 7, so the eighth category is selected
                // and its label becomes loanUsage.
                int index = currentPage * pageSize + position;
                updateCategories(index);
                loanUsage = categoryNames[index];
            }
        });

        /**第二页**/
        secondGrid = (GridView) inflater.inflate(R.layout.layout_grid_view, null);
        // Same list as the first grid, but with page index 1, so this grid shows the entries from
        // index 5 on.
        secondAdapter = new GridViewAdapter(this, categories, 1, pageSize);
        secondGrid.setAdapter(secondAdapter);
        pageViews.add(secondGrid);
        secondGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = currentPage * pageSize + position;
                updateCategories(index);
                loanUsage = categoryNames[index];
            }
        });
        // Preselects the first category so loanUsage and the header are set even if the user never
        // taps a grid.
        loanUsage = categoryNames[0];
        updateCategories(0);
        mViewpager.setAdapter(new ViewPagerAdapter(pageViews));
        initPageIndicator();
        // mCurrentTime is the upper bound for the loan date and the lower bound for the repay
        // date. The loan date starts from DataUtils.addYearsFromNow(-2), and the repay date ends
        // at DataUtils.addYearsFromNow(2).
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String begin = DataUtils.addYearsFromNow(-2);
        mCurrentTime = sdf.format(new Date());
        mLoanDatePickerTime = mCurrentTime;
        mTvLoanDate.setText(mCurrentTime.split(" ")[0]);
        /**初始化对话框**/
        mLoanDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                mTvLoanDate.setText(time.split(" ")[0]);
                mLoanDatePickerTime = time;
            }
        }, begin, mCurrentTime);
        mLoanDatePicker.setTimeVisible(false);
        mLoanDatePicker.setLoopEnabled(false);
        // The label and repayDate both come from DataUtils.addDaysFromNow(1): the label takes the
        // date part, the field the full string.
        mTvRepayDate.setText(DataUtils.addDaysFromNow(1).split(" ")[0]);
        repayDate = DataUtils.addDaysFromNow(1);

        String repayBegin = mCurrentTime;
        String repayEnd = DataUtils.addYearsFromNow(2);
        mRepayDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                mTvRepayDate.setText(time.split(" ")[0]);
                repayDate = time;
            }
        }, repayBegin, repayEnd);
        mRepayDatePicker.setTimeVisible(false);
        mRepayDatePicker.setLoopEnabled(false);
    }

    private void addTextWatchers() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateInterest();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (loanType == 1) {
                    // With a remaining quota of 5000, typing 60000 replaces the text with 5000 and
                    // moves the cursor to its end. The replacement fires the watcher again, but
                    // 5000 no longer exceeds the quota, so it stops there.
                    if (userQuota != null && NumberUtils.toInt(mEtLoanAmount.getText().toString()) > userQuota.getSupplementQuota()) {
                        mEtLoanAmount.setText(String.valueOf(userQuota.getSupplementQuota()));
                        mEtLoanAmount.setSelection(String.valueOf(userQuota.getSupplementQuota()).length());
                    }
                } else if (loanType == 2) {
                    // Type 2 has no server quota and uses a fixed cap of 10000, applied the same
                    // way.
                    if (NumberUtils.toInt(mEtLoanAmount.getText().toString()) > 10000) {
                        mEtLoanAmount.setText(String.valueOf(10000));
                        mEtLoanAmount.setSelection(String.valueOf(10000).length());
                    }
                }

            }
        };
        for (int i = 0; i < watchedViews.size(); i++) {
            if (watchedViews.get(i) instanceof EditText) {
                ((EditText) (watchedViews.get(i))).addTextChangedListener(textWatcher);
            }
            if (watchedViews.get(i) instanceof TextView) {
                ((TextView) (watchedViews.get(i))).addTextChangedListener(textWatcher);
            }
        }
    }


    /**
     * 初始化页数指示器(中间的小圆点)
     */
    private void initPageIndicator() {
        // Adds one dot per page, then highlights the first because the pager opens on page 0.
        for (int i = 0; i < pageCount; ++i) {
            mLlDot.addView(inflater.inflate(R.layout.layout_dot, null));
        }
        mLlDot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets the previous page's dot before highlighting the new one. currentPage is
                // updated last because it still names the old page here.
                mLlDot.getChildAt(currentPage).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                mLlDot.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds the category list in place and notifies both adapters that were given this list.
     * Only the entry at position gets its pressed icon, which also fills the header icon and
     * title. Both adapters must exist, so the first call comes from initPages after they are
     * built.
     */
    private void updateCategories(int position) {
        categories.clear();
        String categoryPrefix;
        for (int i = 0; i < categoryNames.length; i++) {
            if (i == position) {
                categoryPrefix = "ic_category_press_";
                int imgIcon = getResources().getIdentifier(categoryPrefix + i, "mipmap", getPackageName());
                mImgLoanIcon.setImageResource(imgIcon);
                mTvLoanTitle.setText(categoryNames[i]);
            } else {
                categoryPrefix = "ic_category_normal_";
            }
            int nameIcon = getResources().getIdentifier(categoryPrefix + i, "mipmap", getPackageName());
            Model model = new Model(categoryNames[i], nameIcon);
            categories.add(model);
        }
        firstAdapter.notifyDataSetChanged(); //第一页适配器更新数据
        secondAdapter.notifyDataSetChanged(); //第二页适配器更新数据
    }

    private void loadCategories() {
        categories = new ArrayList<>();
        for (int i = 0; i < categoryNames.length; i++) {
            // Initial icons are looked up as drawables; updateCategories replaces them with mipmap
            // icons on its first call.
            int icon = getResources().getIdentifier("ic_category_normal_" + i, "drawable", getPackageName());
            Model model = new Model(categoryNames[i], icon);
            categories.add(model);
        }
    }

    private void updateInterest() {
        // An empty amount counts as 0, and one too long for an int as the largest int.
        int loanMoney = NumberUtils.toInt(StringUtils.getTextTrimmed(mEtLoanAmount));

        rateText = StringUtils.getTextTrimmed(mTvBorrowRate);
        // A label of 1% gives 1 / 100 = 0.01. The text must contain %, or the substring call
        // throws.
        interestRate = new Float(rateText.substring(0, rateText.indexOf("%"))) / 100;
        String startDate = StringUtils.getTextTrimmed(mTvLoanDate);
        String endDate = StringUtils.getTextTrimmed(mTvRepayDate);
        int borrowDays = 0;
        try {
            // Adds 1 to the gap between the two label dates so both ends count. If parsing fails,
            // borrowDays stays 0 and the interest shows 0.00.
            borrowDays = TimeUtils.daysBetween(startDate, endDate) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        decimalFormat = new DecimalFormat("0.00");
        // Simple daily interest: 1000 at 1% for 30 days is 1000 * 0.01 / 365 * 30 ≈ 0.8219, shown
        // as 0.82.
        interestAmount = decimalFormat.format(loanMoney * interestRate / 365 * borrowDays);
        mTvTotalAmount.setText(Html.fromHtml("借款<font color='#FD9B57'>" + borrowDays + "</font>天到期利息为：<font color='#FD9B57'>" + interestAmount + "</font>元"));
    }

    private String mCurrentTime;
    private CustomDatePicker mLoanDatePicker;
    private CustomDatePicker mRepayDatePicker;

    @OnClick({R.id.tv_amount_limit, R.id.iv_rate_question, R.id.tv_loan_agreement, R.id.btn_next, R.id.borrow_date_layout, R.id.borrow_rate_layout, R.id.repay_date_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_amount_limit:
                DialogUtils.getInstance().showOkDialog(self, getString(R.string.up_amount_limit));
                break;
            case R.id.iv_rate_question:
                DialogUtils.getInstance().showOkDialog(self, getString(R.string.rate_question));
                break;
            case R.id.tv_loan_agreement:
                // The user's token goes in the query string of the agreement page.
                IntentUtils.startWebViewActivity(this, "用户借款协议", "https://api.lender.example:442//user/loanAgrement?token=" + UserDao.getInstance().getUser().getToken());
                break;
            case R.id.btn_next:
                // Checks run in order and stop at the first failure: agreement ticked, then at
                // least 100, then a multiple of 10. So 150 passes, while 95 and 105 are rejected.
                if (!mCbAgreeDeal.isChecked()) {
                    showToast("请同意示例借条借款协议");
                    return;
                }
                if (NumberUtils.toInt(StringUtils.getTextTrimmed(mEtLoanAmount)) < 100) {
                    showToast("借条不得低于100元");
                    return;
                }
                if (NumberUtils.toInt(StringUtils.getTextTrimmed(mEtLoanAmount)) % 10 != 0) {
                    showToast("借条必须是10的倍数");
                    return;
                }
                // Shows a fixed fee of 4.0 and lets the user choose card (1) or balance (2).
                payDialog.showPayWithMode(this, false, new PayTypeBean.PayInfo(4.0F, "补借条手续费", "确认支付"), new PayDialog.onPayBtnClickListener() {
                    @Override
                    public void onPayBtnClick(int type) {
                        // Balance path: asks for the password first, and the password dialog then
                        // calls submitLoan with it.
                        if (type == 2) { //余额支付
                            showPasswordDialog(type);
                        } else if (type == 1) { //银行卡支付
                            // Card path: disables the confirm button and submits with an empty
                            // password; hideLoading in submitLoan re-enables the button.
                            payDialog.setConfirmState(false);
                            submitLoan(type, "");
                        }
                    }
                });
                break;
            case R.id.borrow_date_layout: //借款时间
                // Opens the picker at the date currently shown in the label.
                mLoanDatePicker.show(mTvLoanDate.getText().toString());
                break;
            case R.id.repay_date_layout: //还款日期
                mRepayDatePicker.show(mTvRepayDate.getText().toString());
                break;
            case R.id.borrow_rate_layout:
                PickerVewUtil.showPickerWithListener(SupplyLoanActivity.this, rateList, mTvBorrowRate, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Setting the label already triggers the watcher; the explicit
                        // updateInterest call runs the calculation once more.
                        mTvBorrowRate.setText(rateList.get(options1));
                        rateIndex = options1;
                        updateInterest();
                    }
                });
                break;
        }
    }

    /**
     * Sends the form as a map to insertLoanNote. On card payment, success yields payment info to
     * confirm. On balance payment, success means the note is done.
     */
    private void submitLoan(final int payType, String password) {
        // loanLong comes from the stored full timestamps through DataUtils, separately from the
        // on-screen day count, which TimeUtils computes from the date labels plus 1.
        loanLength = DataUtils.daysBetween(mLoanDatePickerTime, repayDate);
        Map<String, Object> params = new HashMap<>();
        params.put("loanAmount", StringUtils.getTextTrimmed(mEtLoanAmount));
        params.put("loanTime", mLoanDatePickerTime);
        params.put("loanLong", loanLength);
        params.put("repaymentTime", repayDate);
        params.put("loanUsage", loanUsage);
        // The server receives the list position of the chosen rate, not its label text.
        params.put("annualInterestRate", rateIndex);
        // Type 2 is sent as 1 and every other type as 0.
        params.put("loanIdentityStatus", loanType == 2 ? 1 : 0);
        params.put("payMethod", payType == 1 ? "bank" : "balance");
        params.put("password", password);
        // The request runs off the main thread, delivers on the main thread, and is tied to this
        // activity's lifecycle.
        ApiHelper.getApi().insertLoanNote(params).compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<BankPayBean>() {
                    @Override
                    protected void hideLoading() {
                        if (payType == 1) {
                            payDialog.setConfirmState(true);
                        }
                    }

                    @Override
                    protected void onSuccess(BankPayBean data) {
                        if (payType == 1) {
                            // The password dialog opens before bankPayBean is stored, but its
                            // listener reads bankPayBean only after the user enters a password, by
                            // which time it is set.
                            showPasswordDialog(payType);
                            bankPayBean = data;
                            showToast("验证码已发送，请及时查收");
                        } else if (payType == 2) {
                            showToast("增加借条成功");
                            finishWithSuccess();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * 显示支付密码框
     */
    private void showPasswordDialog(int payType) {
        payDialog.showPasswordDialog(payType, new PayDialog.onEtPassWordBtnClickListener() {

            @Override
            public void onEtPassWordBtnClick(int payType, String password) {
                if (payType == 2) {
                    submitLoan(payType, password);
                } else if (payType == 1) {
                    if (EmptyUtils.isEmpty(bankPayBean)) {
                        showToast("支付信息异常");
                    } else {
                        payOrder(bankPayBean.getPayId(), password);
                    }
                }
            }
        });

    }

    /**
     * Fetches the quota behind a wait dialog. On success it stores the quota and shows the total
     * and remaining amounts. A failure is silent, leaving userQuota null so the amount cap for
     * type 1 is skipped.
     */
    private void loadUserQuota() {
        showDefaultWaitDialog();
        ApiHelper.getApi().getUserQuota().compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<UserQuotaBean>() {

                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onSuccess(UserQuotaBean data) {
                        userQuota = data;
                        mTvAmountLimit.setText(String.format("总可借额度%s元，剩余可借额度%s元  ", userQuota.getMaxQuota(), userQuota.getSupplementQuota()));
                    }

                    @Override
                    protected void onFailure(String msg) {

                    }
                });
    }

    /**
     * Confirms the card payment identified by payId with the entered password. Success hands off
     * to onPaySuccess; failure shows the server message and leaves the dialog for another try.
     */
    private void payOrder(String payId, String pwd) {
        ApiHelper.getApi().confirmPayment(payId, pwd).compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    protected void hideLoading() {

                    }

                    @Override
                    protected void onSuccess(String data) {
                        onPaySuccess(data);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Protected, so a subclass can change what happens after a confirmed card payment; here it
     * shows a toast and closes.
     */
    protected void onPaySuccess(String data) {
        showToast("支付成功");
        finishWithSuccess();
    }

    /**
     * Shared end of both success paths: posts ToMainEvent on RxBus before finishing, so
     * subscribers learn of the new note.
     */
    private void finishWithSuccess() {
        RxBus.getInstance().post(new ToMainEvent());
        finish();
    }


}

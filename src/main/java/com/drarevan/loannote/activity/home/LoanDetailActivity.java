/*
 * Shows one loan note in one of two layouts and runs the actions its buttons offer. The three
 * start methods put a loan id, a summary record of the user's own note or a friend's record into
 * the intent, along with an isAll flag. initViews reads them, and each onResume picks a path in
 * ensureStatusView. With an id, the full detail is fetched. Depending on the flag and on whether
 * the current user created the note, either the full borrow-in view is filled or an unconfirmed
 * summary is fetched into the borrow-out view. The button labels set by the display methods are
 * the state that onViewClicked reads back to choose an action. The payment flows pass payDialog
 * and bankPay between their request callbacks.
 */
package com.drarevan.loannote.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.activity.SupplyLoanSurePayActivity;
import com.drarevan.loannote.activity.mine.BuyReportActivity;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.BankPayBean;
import com.drarevan.loannote.bean.BuyReportStatus;
import com.drarevan.loannote.bean.FriendLoanNoteBean;
import com.drarevan.loannote.bean.LoanNoSureNoteDetialBean;
import com.drarevan.loannote.bean.LoanNoteDetailBean;
import com.drarevan.loannote.bean.MineLoanNoteBean;
import com.drarevan.loannote.bean.PayTypeBean;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.event.HomeRefreshEvent;
import com.drarevan.loannote.utils.DataUtils;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.RxBus;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.utils.TimeUtils;
import com.drarevan.loannote.widget.DialogUtils;
import com.drarevan.loannote.widget.PayDialog;

/**
 * 借款详情
 */

public class LoanDetailActivity extends BaseActivity {
    /**
     * When non-empty this id wins over both records in ensureStatusView. It is also the id that
     * every delete, reject, confirm, repay, lend and report request sends.
     */
    private String loanId;
    /**
     * Filled from the isAll argument of whichever start method was used. When true, anyone sees
     * the full detail. When false, only the note's creator does.
     */
    private boolean isMineLoan = false;
    /**
     * Non-null only when opened through the first start method. While it is set, onViewClicked
     * refuses every action.
     */
    private MineLoanNoteBean.RecordBean mineRecord;
    /**
     * Non-null only when opened through the second start method. Like mineRecord, it makes
     * onViewClicked refuse every action.
     */
    private FriendLoanNoteBean.RecordBean friendRecord;

    /**
     * Assigned only in requestLoanDetail's success callback and null before that. The repay and
     * share paths dereference it directly. They are safe because their labels come from
     * showLoanDetail, which runs only once this field is set.
     */
    private LoanNoteDetailBean loanDetail;
    /**
     * Assigned by requestNoSureDetail. Read by showNoSureDetail, by the "借款给他" payment dialog and
     * by the report link of the borrow-out view.
     */
    private LoanNoSureNoteDetialBean noSureDetail;

    /**
     * Created on the first repay or lend click and reused after that. showPayPassword and payLoan
     * use it without creating it, which works because they are only reached from this dialog's
     * listeners.
     */
    private PayDialog payDialog;
    /**
     * Holds the pay info from the last repay request or bank lend request. Its pay id is what
     * payWithPassword confirms with the entered password or code.
     */
    private BankPayBean bankPay;

    /**
     * Status stamp over the detail. The code here only ever makes it visible, so after one refresh
     * shows it, later refreshes can change its image but not hide it.
     */
    @BindView(R.id.image_zhangzi)
    ImageView mImageZhangzi;
    @BindView(R.id.iv_user_avator)
    ImageView mIvUserAvator;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_look)
    TextView mTvLook;
    @BindView(R.id.tv_loan_amount_desp)
    TextView mTvLoanAmountDesp;
    @BindView(R.id.tv_loan_amount_time)
    TextView mTvLoanAmountTime;
    @BindView(R.id.tv_loan_renzheng_desp)
    TextView mTvLoanRenzhengDesp;
    @BindView(R.id.tv_loan_rate_desp)
    TextView mTvLoanRateDesp;
    @BindView(R.id.tv_loan_user_desp)
    TextView mTvLoanUserDesp;
    @BindView(R.id.tv_user_desp)
    TextView mTvUserDesp;
    @BindView(R.id.tv_borrow)
    TextView mTvBorrow;
    @BindView(R.id.tv_borrower_name)
    TextView mTvBorrowerName;
    @BindView(R.id.tv_lender_name)
    TextView mTvLenderName;
    @BindView(R.id.tv_loanAmount)
    TextView mTvLoanAmount;
    @BindView(R.id.tv_annualInterestRate)
    TextView mTvAnnualInterestRate;
    @BindView(R.id.tv_loanLong)
    TextView mTvLoanLong;
    @BindView(R.id.tv_createTime)
    TextView mTvCreateTime;
    @BindView(R.id.tv_loanTime)
    TextView mTvLoanTime;
    @BindView(R.id.tv_loanUsage)
    TextView mTvLoanUsage;
    @BindView(R.id.tv_zhanqi_count)
    TextView mTvZhanqiCount;
    @BindView(R.id.tv_orderNumber)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_repaymentTime)
    TextView mTvRepaymentTime;
    @BindView(R.id.ll_zhanqi)
    LinearLayout mLlZhanqi;
    @BindView(R.id.ll_credit_report)
    LinearLayout mLlCreditReport;
    @BindView(R.id.tv_overdueDay)
    TextView mTvOverdueDay;
    @BindView(R.id.tv_overdueInterest)
    TextView mTvOverdueInterest;
    @BindView(R.id.overdue_layout)
    LinearLayout mOverdueLayout;
    /**
     * The left and right button labels are the state that onViewClicked compares. A label change
     * here changes which action a click runs.
     */
    @BindView(R.id.btn_left)
    Button mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.two_btn)
    LinearLayout mTwoBtn;
    /**
     * Exactly one of the two scroll views is made visible per display. The borrow-in view holds
     * the own-note summary and the full detail. The borrow-out view holds the friend record and
     * the unconfirmed detail.
     */
    @BindView(R.id.scrollView_borrow_in)
    ScrollView mScrollViewBorrowIn;
    @BindView(R.id.scrollView_borrow_out)
    ScrollView mScrollViewBorrowOut;
    @BindView(R.id.pay_style_layout)
    LinearLayout mPayStyleLayout;
    @BindView(R.id.tv_pay_method)
    TextView mTvPayMethod;
    @BindView(R.id.tv_pay_desp)
    TextView mTvPayDesp;
    @BindView(R.id.tv_look_loan_agreement)
    TextView mTvLookLoanAgreement;
    @BindView(R.id.jieqing_time_layout)
    LinearLayout mJieqingTimeLayout;
    @BindView(R.id.tv_settle_time)
    TextView mTvSettleTime;
    @BindView(R.id.ll_pay_settleTime)
    LinearLayout mLlPaySettleTime;
    /**
     * Report link of the borrow-out view. showNoSureDetail hides it for user type 0.
     */
    @BindView(R.id.tv_report)
    TextView mTvReport;

    /**
     * 查看我的借条记录（样例展示）
     *
     * @param context    当前Context
     * @param mineRecord 记录
     * @param isAll      是否全部查看（false为摘要查看）
     */
    public static void start(Context context, MineLoanNoteBean.RecordBean mineRecord, boolean isAll) {
        // All three start methods build the same kind of intent and differ only in which extra
        // carries the note.
        Intent intent = new Intent(context, LoanDetailActivity.class);
        intent.putExtra("mineRecord", mineRecord);
        // The isAll argument goes under the "isMineLoan" key, which initViews reads back with
        // false as the default.
        intent.putExtra("isMineLoan", isAll);
        context.startActivity(intent);
    }

    /**
     * 查询好友名下的借条记录（查看摘要）
     *
     * @param context      当前Context
     * @param friendRecord 好友记录摘要
     * @param isAll        是否全部查看（false为摘要查看）
     */
    public static void start(Context context, FriendLoanNoteBean.RecordBean friendRecord, boolean isAll) {
        Intent intent = new Intent(context, LoanDetailActivity.class);
        // Only the friend record is put here, so initViews finds loanId and mineRecord null for
        // this launch.
        intent.putExtra("friendRecord", friendRecord);
        intent.putExtra("isMineLoan", isAll);
        context.startActivity(intent);
    }

    /**
     * 按借条ID查看
     *
     * @param context 当前Context
     * @param loanId  当前借条ID
     * @param isAll   是否全部查看（false为摘要查看）
     */
    public static void start(Context context, String loanId, boolean isAll) {
        Intent intent = new Intent(context, LoanDetailActivity.class);
        // Opening by id is the only launch that leads to network requests and working actions.
        intent.putExtra("loanId", loanId);
        intent.putExtra("isMineLoan", isAll);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Layout with both scroll views, the status stamp and the two shared buttons bound below.
        return R.layout.activity_loan_detail;
    }

    @Override
    protected void initViews(View view) {
        // Extras are read once here. The records are parcelables, so an extra that was not put
        // comes back null.
        titleView.setText("借款详情");
        loanId = getIntent().getStringExtra("loanId");
        // Missing from an intent, the flag defaults to false, which is the summary mode.
        isMineLoan = getIntent().getBooleanExtra("isMineLoan", false);
        mineRecord = getIntent().getParcelableExtra("mineRecord");
        friendRecord = getIntent().getParcelableExtra("friendRecord");
    }

    @Override
    protected void onResume() {
        // The path is chosen on every resume, not only on creation. Coming back from the repayment
        // or extension screens therefore fetches the detail again.
        super.onResume();
        ensureStatusView();
    }

    /**
     * 确认需要秀现实的状态布局
     */
    private void ensureStatusView() {
        // The order of checks is a priority. For example, an intent with both loanId and
        // mineRecord would request the detail and ignore the record.
        if (EmptyUtils.isEmpty(loanId) && EmptyUtils.isEmpty(mineRecord) && EmptyUtils.isEmpty(friendRecord)) {
            // With nothing to show, only a toast appears and the status view is left as the base
            // class set it.
            showToast("数据异常");
        } else if (!EmptyUtils.isEmpty(loanId)) {
            requestLoanDetail();
        } else if (!EmptyUtils.isEmpty(mineRecord)) {
            showMineDetail();
        } else if (!EmptyUtils.isEmpty(friendRecord)) {
            showFriendDetail();
        }
    }

    /**
     * 请求数据成功后的数据刷新
     */
    private void refreshDetail() {
        // A null detail shows the error status with a failure message. In the full view, any
        // user sees the full detail. In the summary view, only the creator does; the other party
        // gets the unconfirmed summary from a second request.
        if (EmptyUtils.isEmpty(loanDetail)) {
            // Reached when the request succeeded but carried no detail. A failed request is
            // handled in requestLoanDetail's onFailure instead.
            showStatusError("数据加载失败");
        } else if (isMineLoan) {
            // For the full view the content status is switched on before the fields are filled.
            // For the creator below it comes after. Either way both run in the same callback.
            showStatusContent();
            showLoanDetail();
        } else {
            //非查看全部的情况。判断状态。
            if (loanDetail.isCurrentCreatorStatus()) {
                //发起者，就对数据进行刷新
                showLoanDetail();
                // Example: a creator opening a summary launch (isAll false) gets this branch. The
                // same note opened by the other party goes to requestNoSureDetail.
                showStatusContent();
            } else {
                //非发起者，请求未确权借条详情
                requestNoSureDetail();
            }
        }
    }

    /**
     * 展示我的借条项摘要
     */
    private void showMineDetail() {
        // Already guaranteed by ensureStatusView, which only calls this when mineRecord is
        // non-empty.
        if (!EmptyUtils.isEmpty(mineRecord)) {
            // The own-note summary reuses the full-detail layout, not the borrow-out one.
            mScrollViewBorrowIn.setVisibility(View.VISIBLE);
            mScrollViewBorrowOut.setVisibility(View.GONE);

            // Only the order number, borrower, whether a lender exists and the extension count
            // come from the record. Amount, rate, term, dates and usage are fixed texts.
            mTvOrderNumber.setText(mineRecord.getOrderNumber());
            mTvBorrowerName.setText(mineRecord.getBorrower());
            // An empty lender shows "待确认". Any lender shows a fixed text, not the lender's name.
            mTvLenderName.setText(EmptyUtils.isEmpty(mineRecord.getLender()) ? "待确认" : "豆浆");
            mTvLoanAmount.setText(1000 + "元");
            mTvAnnualInterestRate.setText("10%");
            mTvLoanLong.setText(String.format("%s天", 7));
            mTvCreateTime.setText(String.format("创建时间：%s", "2017-10-01"));
            mTvLoanTime.setText(String.format("借款时间：%s", "2017-10-01"));
            mTvLoanUsage.setText(String.format("借款用途：%s", "资金周转"));
            mTvRepaymentTime.setText(String.format("还款时间：%s", "2017-10-30"));
            // The count is still formatted even though the extension row is hidden just after.
            mTvZhanqiCount.setText(String.format("%s次", mineRecord.getExtensionCount()));
            mLlZhanqi.setVisibility(View.GONE);
            // Unlike showLoanDetail, the credit report row here is shown regardless of user type.
            mLlCreditReport.setVisibility(View.VISIBLE);

            mOverdueLayout.setVisibility(View.GONE);

            // The stamp chain maps status 5, 6 or 7, 4 and 8 to images. For status 4 the image
            // depends on whether the current side is BORROWER. Other statuses leave the stamp
            // untouched.
            if (mineRecord.getStatus() == 5) {
                mImageZhangzi.setVisibility(View.VISIBLE);
                mImageZhangzi.setImageResource(R.mipmap.ic_yizhang_cunzhengyi);
            } else if (mineRecord.getStatus() == 6 || mineRecord.getStatus() == 7) {
                mImageZhangzi.setVisibility(View.VISIBLE);
                mImageZhangzi.setImageResource(R.mipmap.ic_yizhang_yijieqing);
            } else if (mineRecord.getStatus() == 4) {
                if ("BORROWER".equals(mineRecord.getCurrentLoanType())) {
                    mImageZhangzi.setVisibility(View.VISIBLE);
                    mImageZhangzi.setImageResource(R.mipmap.ic_yizhang_beibohui);
                } else {
                    mImageZhangzi.setVisibility(View.VISIBLE);
                    mImageZhangzi.setImageResource(R.mipmap.ic_yizhang_yibohui);
                }
            } else if (mineRecord.getStatus() == 8) {
                mImageZhangzi.setVisibility(View.VISIBLE);
                mImageZhangzi.setImageResource(R.mipmap.ic_yizhang_shixiao);
            }
            // The first matching branch wins. Example: status 3 as BORROWER stops at "已还款，等待对方确认",
            // so the "驳回"/"确认收款" pair shows for status 3 only when the side is not BORROWER.
            // Likewise status 4 as BORROWER gets "前去还款" before the LENDER status-4 branch is
            // checked.
            if (mineRecord.getStatus() == 0 && !mineRecord.isCurrentCreatorStatus() && "BORROWER".equals(mineRecord.getCurrentLoanType())) {
                mBtnLeft.setVisibility(View.GONE);
                mBtnRight.setVisibility(View.VISIBLE);
                mBtnRight.setText("确认借条");
            } else if (mineRecord.getStatus() == 0 && !mineRecord.isCurrentCreatorStatus() && "LENDER".equals(mineRecord.getCurrentLoanType())) {
                mBtnLeft.setVisibility(View.GONE);
                mBtnRight.setVisibility(View.VISIBLE);
                mBtnRight.setText("借款给他");
            } else if (mineRecord.getStatus() == 0 && mineRecord.isCurrentCreatorStatus()) {
                mBtnLeft.setVisibility(View.VISIBLE);
                mBtnRight.setVisibility(View.VISIBLE);
                mBtnLeft.setText("删除");
                mBtnRight.setText("发送给好友");
            } else if ((mineRecord.getStatus() == 1 || mineRecord.getStatus() == 4) && "BORROWER".equals(mineRecord.getCurrentLoanType())) {
                mBtnLeft.setVisibility(View.GONE);
                mBtnRight.setVisibility(View.VISIBLE);
                mBtnRight.setText("前去还款");
            } else if (mineRecord.getStatus() == 3 && "BORROWER".equals(mineRecord.getCurrentLoanType())) {
                mBtnLeft.setVisibility(View.GONE);
                mBtnRight.setVisibility(View.VISIBLE);
                mBtnRight.setText("已还款，等待对方确认");
            } else if (mineRecord.getStatus() == 1 && "LENDER".equals(mineRecord.getCurrentLoanType()) && "online".equals(mineRecord.getType())) {
                mBtnRight.setVisibility(View.VISIBLE);
                mBtnLeft.setVisibility(View.VISIBLE);
                mBtnLeft.setText("待收款");
                mBtnLeft.setEnabled(false);
                mBtnLeft.setTextColor(Color.WHITE);
                mBtnLeft.setBackgroundResource(R.drawable.bg_btn_disable);
                mBtnRight.setText("展期");
            } else if (mineRecord.getStatus() == 3 || (mineRecord.getStatus() == 4 && "LENDER".equals(mineRecord.getCurrentLoanType()))) {
                mBtnLeft.setVisibility(View.VISIBLE);
                mBtnRight.setVisibility(View.VISIBLE);
                mBtnLeft.setText("驳回");
                mBtnRight.setText("确认收款");
            } else if (mineRecord.getStatus() == 2 && mineRecord.isCurrentCreatorStatus()) {
                mBtnLeft.setVisibility(View.VISIBLE);
                mBtnRight.setVisibility(View.VISIBLE);
                mBtnLeft.setText("删除");
                mBtnRight.setText("再次发送");
            } else if (mineRecord.getStatus() == 1 && "LENDER".equals(mineRecord.getCurrentLoanType()) && !"online".equals(mineRecord.getType())) {
                mBtnLeft.setVisibility(View.VISIBLE);
                mBtnRight.setVisibility(View.GONE);
                mBtnLeft.setText("待收款");
                mBtnLeft.setEnabled(false);
                mBtnLeft.setTextColor(Color.WHITE);
                mBtnLeft.setBackgroundResource(R.drawable.bg_btn_disable);
            } else {
                // Any combination not matched above, such as status 5, hides both buttons.
                mBtnLeft.setVisibility(View.GONE);
                mBtnRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 好友名下借条摘要记录显示
     */
    private void showFriendDetail() {
        //mineRecord为空，就是好友借条的查看
        mScrollViewBorrowIn.setVisibility(View.GONE);
        // The friend view always uses the borrow-out layout, even before the empty check.
        mScrollViewBorrowOut.setVisibility(View.VISIBLE);
        if (EmptyUtils.isEmpty(friendRecord)) {
            // Unreachable from ensureStatusView, which calls this only for a non-empty
            // friendRecord. It guards direct calls.
            showStatusEmpty("数据异常");
        } else {
            mTvUserName.setText("小豆");
            mTvLoanAmountDesp.setText("1000");
            mTvLoanAmountTime.setText(String.format("%s天", 7));
            mTvLoanRenzhengDesp.setText("京东等");
            mTvLoanRateDesp.setText(String.valueOf("10%"));
            // Only the loan usage comes from the friend record. Name, amount, term, certification,
            // rate, age and place are fixed texts.
            mTvLoanUserDesp.setText(friendRecord.getLoanUsage());
            mTvUserDesp.setText(String.format("%s岁 %s", "22", "浙江杭州"));
        }
    }

    /**
     * 查看全部的字段，用来区分借出、借入后不同的显示
     */
    private void showLoanDetail() {
        // Fills the same borrow-in fields as showMineDetail, but from the fetched loanDetail. It
        // adds payment method, settle time and overdue sections.
        mScrollViewBorrowIn.setVisibility(View.VISIBLE);
        mScrollViewBorrowOut.setVisibility(View.GONE);

        mTvOrderNumber.setText(loanDetail.getOrderNumber());
        mTvBorrowerName.setText(loanDetail.getBorrower());
        // A lender that is not yet set shows "待确认". Otherwise the real lender name is shown.
        mTvLenderName.setText(EmptyUtils.isEmpty(loanDetail.getLender()) ? "待确认" : loanDetail.getLender());
        mTvLoanAmount.setText(String.valueOf(loanDetail.getLoanAmount()));
        // The percent sign is joined by string concatenation before valueOf. For a rate of 12 the
        // text is "12%".
        mTvAnnualInterestRate.setText(String.valueOf(loanDetail.getAnnualInterestRate() + "%"));
        mTvLoanLong.setText(String.format("%s天", loanDetail.getLoanLong()));
        // All three dates go through DataUtils.formatDate. The repayment line uses the due time.
        mTvCreateTime.setText(String.format("创建时间：%s", DataUtils.formatDate(loanDetail.getCreateTime())));
        mTvLoanTime.setText(String.format("借款时间：%s", DataUtils.formatDate(loanDetail.getLoanTime())));
        mTvLoanUsage.setText(String.format("借款用途：%s", loanDetail.getLoanUsage()));
        mTvRepaymentTime.setText(String.format("还款时间：%s", DataUtils.formatDate(loanDetail.getDueTime())));
        mTvZhanqiCount.setText(String.format("%s次", loanDetail.getExtensionCount()));
        // Example: an extension count of 0 hides the row. A count of 2 shows it with "2次".
        mLlZhanqi.setVisibility(loanDetail.getExtensionCount() > 0 ? View.VISIBLE : View.GONE);
        // Assumes UserDao holds a logged-in user. User type 0 hides the credit report row.
        mLlCreditReport.setVisibility(UserDao.getInstance().getUser().getUserType() == 0 ? View.GONE : View.VISIBLE);

        //支付方式
        if (!EmptyUtils.isEmpty(loanDetail.getPaymentMethod())) {
            // When a payment method is present, an empty description shows "无" instead of a blank.
            mPayStyleLayout.setVisibility(View.VISIBLE);
            mTvPayMethod.setText(loanDetail.getPaymentMethod());
            mTvPayDesp.setText(EmptyUtils.isEmpty(loanDetail.getPaymentDesc()) ? "无" : loanDetail.getPaymentDesc());
        } else {
            mPayStyleLayout.setVisibility(View.GONE);
        }

        //已结清的借条显示结清时间
        if (loanDetail.getStatus() == 7 || loanDetail.getStatus() == 6) {
            // Statuses 6 and 7 are the ones that show the settle time. The raw value is turned
            // into a string and formatted with the pattern yyyy-MM-dd.
            mLlPaySettleTime.setVisibility(View.VISIBLE);
            mTvSettleTime.setText(TimeUtils.formatTime(String.valueOf(loanDetail.getSettleTime()), "yyyy-MM-dd"));
        } else {
            mLlPaySettleTime.setVisibility(View.GONE);
        }

        // Overdue status 11 shows the overdue days, interest and overdue stamp. The status chain
        // below runs afterwards, so for example overdue 11 with status 5 ends with the status-5
        // image, not the overdue one.
        if (loanDetail.getOverdueStatus() == 11) {
            mOverdueLayout.setVisibility(View.VISIBLE);
            mTvOverdueDay.setText(String.format("%s天", loanDetail.getOverdueDay()));
            mTvOverdueInterest.setText(String.format("%s元", loanDetail.getOverdueInterest()));
            mImageZhangzi.setVisibility(View.VISIBLE);
            mImageZhangzi.setImageResource(R.mipmap.ic_yizhang_yiyuqi);
        } else {
            mOverdueLayout.setVisibility(View.GONE);
        }

        // Same stamp mapping as in showMineDetail, so a change to status handling must be made in
        // both places.
        if (loanDetail.getStatus() == 5) {
            mImageZhangzi.setVisibility(View.VISIBLE);
            mImageZhangzi.setImageResource(R.mipmap.ic_yizhang_cunzhengyi);
        } else if (loanDetail.getStatus() == 6 || loanDetail.getStatus() == 7) {
            mImageZhangzi.setVisibility(View.VISIBLE);
            mImageZhangzi.setImageResource(R.mipmap.ic_yizhang_yijieqing);
        } else if (loanDetail.getStatus() == 4) {
            if ("BORROWER".equals(loanDetail.getCurrentLoanType())) {
                mImageZhangzi.setVisibility(View.VISIBLE);
                mImageZhangzi.setImageResource(R.mipmap.ic_yizhang_beibohui);
            } else {
                mImageZhangzi.setVisibility(View.VISIBLE);
                mImageZhangzi.setImageResource(R.mipmap.ic_yizhang_yibohui);
            }
        } else if (loanDetail.getStatus() == 8) {
            mImageZhangzi.setVisibility(View.VISIBLE);
            mImageZhangzi.setImageResource(R.mipmap.ic_yizhang_shixiao);
        }

        // Same button decision chain and branch order as showMineDetail. The one difference is the
        // offline lender branch at the end.
        if (loanDetail.getStatus() == 0 && !loanDetail.isCurrentCreatorStatus() && "BORROWER".equals(loanDetail.getCurrentLoanType())) {
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.VISIBLE);
            mBtnRight.setText("确认借条");
        } else if (loanDetail.getStatus() == 0 && !loanDetail.isCurrentCreatorStatus() && "LENDER".equals(loanDetail.getCurrentLoanType())) {
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.VISIBLE);
            mBtnRight.setText("借款给他");
        } else if (loanDetail.getStatus() == 0 && loanDetail.isCurrentCreatorStatus()) {
            mBtnLeft.setVisibility(View.VISIBLE);
            mBtnRight.setVisibility(View.VISIBLE);
            mBtnLeft.setText("删除");
            mBtnRight.setText("发送给好友");
        } else if ((loanDetail.getStatus() == 1 || loanDetail.getStatus() == 4) && "BORROWER".equals(loanDetail.getCurrentLoanType())) {
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.VISIBLE);
            mBtnRight.setText("前去还款");
        } else if (loanDetail.getStatus() == 3 && "BORROWER".equals(loanDetail.getCurrentLoanType())) {
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.VISIBLE);
            mBtnRight.setText("已还款，等待对方确认");
        } else if (loanDetail.getStatus() == 1 && "LENDER".equals(loanDetail.getCurrentLoanType()) && "online".equals(loanDetail.getType())) {
            mBtnRight.setVisibility(View.VISIBLE);
            mBtnLeft.setVisibility(View.VISIBLE);
            mBtnLeft.setText("待收款");
            mBtnLeft.setEnabled(false);
            mBtnLeft.setTextColor(Color.WHITE);
            mBtnLeft.setBackgroundResource(R.drawable.bg_btn_disable);
            mBtnRight.setText("展期");
        } else if (loanDetail.getStatus() == 3 || (loanDetail.getStatus() == 4 && "LENDER".equals(loanDetail.getCurrentLoanType()))) {
            mBtnLeft.setVisibility(View.VISIBLE);
            mBtnRight.setVisibility(View.VISIBLE);
            mBtnLeft.setText("驳回");
            mBtnRight.setText("确认收款");
        } else if (loanDetail.getStatus() == 2 && loanDetail.isCurrentCreatorStatus()) {
            mBtnLeft.setVisibility(View.VISIBLE);
            mBtnRight.setVisibility(View.VISIBLE);
            mBtnLeft.setText("删除");
            mBtnRight.setText("再次发送");
        } else if (loanDetail.getStatus() == 1 && "LENDER".equals(loanDetail.getCurrentLoanType()) && !"online".equals(loanDetail.getType())) {
            // Here the disabled "待收款" sits on the right button and the left is hidden. A disabled
            // view does not deliver clicks, so this label never reaches onViewClicked.
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.VISIBLE);
            mBtnRight.setText("待收款");
            mBtnRight.setEnabled(false);
            mBtnRight.setBackgroundResource(R.drawable.bg_btn_disable);
        } else {
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.GONE);
        }
    }


    /**
     * 查看当前没有确权的信用信息，包括了借入、借出的情况
     */
    private void showNoSureDetail() {
        // The unconfirmed view is the borrow-out layout, filled from the second request.
        mScrollViewBorrowIn.setVisibility(View.GONE);
        mScrollViewBorrowOut.setVisibility(View.VISIBLE);
        if (EmptyUtils.isEmpty(noSureDetail)) {
            // Shown when the second request succeeded without data.
            showStatusEmpty("数据异常");
        } else {
            mTvUserName.setText(noSureDetail.getName());
            mTvUserDesp.setText(String.format("%s岁 %s", noSureDetail.getAge(), noSureDetail.getAddress()));
            mTvLoanAmountDesp.setText(String.valueOf(noSureDetail.getLoanAmount()));
            mTvLoanAmountTime.setText(String.format("%s天", noSureDetail.getLoanLong()));
            mTvLoanRenzhengDesp.setText(noSureDetail.getAuthItem());
            // The rate text is built the same way as in showLoanDetail: the value with "%"
            // appended.
            mTvLoanRateDesp.setText(String.valueOf(noSureDetail.getAnnualInterestRate() + "%"));
            mTvLoanUserDesp.setText(noSureDetail.getLoanUsage());

            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.VISIBLE);
            // The other party of an unconfirmed note is offered lending regardless of the fetched
            // fields.
            mBtnRight.setText("借款给他");
            // Same user-type rule as the credit report row in showLoanDetail.
            mTvReport.setVisibility(UserDao.getInstance().getUser().getUserType() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 请求借条详情
     */
    private void requestLoanDetail() {
        // The status view shows "加载中" until refreshDetail, showNoSureDetail or a failure replaces it.
        showStatusLoading("加载中");
        // Each request here except openReport's is composed with the lifecycle-bound scheduler
        // helper, and its callbacks update views.
        ApiHelper.getApi().getLoanNoteDetail(loanId)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<LoanNoteDetailBean>() {

                    // Left empty so the loading status stays until refreshDetail, showNoSureDetail
                    // or onFailure replaces it.
                    @Override
                    protected void hideLoading() {
                    }

                    @Override
                    protected void onSuccess(LoanNoteDetailBean detail) {
                        // Stored before refreshDetail because refreshDetail and everything it
                        // calls read the field, not the callback argument.
                        loanDetail = detail;
                        refreshDetail();
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        showToast(errorMsg);
                        // Replaces the loading status with the server's message, which is also
                        // toasted.
                        showStatusError(errorMsg);
                    }
                });
    }

    /**
     * 获取当前未确权借条的信息
     */
    private void requestNoSureDetail() {
        // Sets no loading status of its own. It relies on the one left by requestLoanDetail, which
        // hideLoading here switches to content.
        ApiHelper.getApi().getLoanNoteNoSureDetail(loanId)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<LoanNoSureNoteDetialBean>() {

                    @Override
                    protected void hideLoading() {
                        showStatusContent();
                    }

                    @Override
                    protected void onSuccess(LoanNoSureNoteDetialBean detail) {
                        noSureDetail = detail;
                        showNoSureDetail();
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        // A failure only toasts. Nothing here replaces the status view.
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * 请求删除借条
     */
    private void deleteLoan() {
        // The wait dialog opened here is closed in hideLoading.
        showDefaultWaitDialog();
        ApiHelper.getApi().deleteLoanNote(loanId)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onSuccess(String o) {
                        showToast("删除借条成功");
                        // On success a HomeRefreshEvent goes on the bus before finishing, so
                        // listeners can reload their lists. The same pattern is used by reject,
                        // confirm receipt and the payments.
                        RxBus.getInstance().post(new HomeRefreshEvent());
                        finish();
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        // On failure the screen stays open with the same buttons, so the user can
                        // retry.
                        showToast("删除借条失败，" + errorMsg);
                    }
                });
    }

    /**
     * 驳回借条
     */
    private void rejectLoan() {
        showDefaultWaitDialog();
        // Reject is offered by the "驳回" label, shown for status 3 from a side other than BORROWER
        // or for status 4 as LENDER.
        ApiHelper.getApi().rejectLoanNote(loanId)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onSuccess(String o) {
                        showToast("操作成功");
                        RxBus.getInstance().post(new HomeRefreshEvent());
                        finish();
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        showToast("操作失败，" + errorMsg);
                    }
                });
    }

    /**
     * 确认收款
     */
    private void confirmReceipt() {
        showDefaultWaitDialog();
        // Confirm receipt calls confirmLoanAsLender with the current loanId.
        ApiHelper.getApi().confirmLoanAsLender(loanId)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onSuccess(String o) {
                        showToast("操作成功");
                        RxBus.getInstance().post(new HomeRefreshEvent());
                        finish();
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        showToast("操作失败，" + errorMsg);
                    }
                });
    }

    /**
     * Bound to the two action buttons, the agreement link, the extension row, the report link of
     * the borrow-in view and that of the borrow-out view.
     */
    @OnClick({R.id.btn_left, R.id.btn_right, R.id.tv_look_loan_agreement, R.id.ll_zhanqi, R.id.tv_look, R.id.tv_report})
    public void onViewClicked(View view) {
        // None of the bound ids is iv_back, so whether a record was passed decides alone. A launch
        // with mineRecord or friendRecord refuses every action, and only a launch by loanId
        // reaches the switch.
        if (view.getId() != R.id.iv_back && (!EmptyUtils.isEmpty(mineRecord) || !EmptyUtils.isEmpty(friendRecord))) {
            showToast("您查看的为当前的样例展示，不支持该操作");
        } else {
            switch (view.getId()) {
                case R.id.btn_left:
                    // Actions are picked by comparing the visible label. Example: status 2 for the
                    // creator sets the left label to "删除", so a click runs deleteLoan.
                    if (mBtnLeft.getText().equals("删除")) {
                        deleteLoan();
                    } else if (mBtnLeft.getText().equals("驳回")) {
                        rejectLoan();
                    }
                    break;
                case R.id.btn_right:
                    if (mBtnRight.getText().equals("展期")) {
                        // This check covers "展期". The other right-button branches below use
                        // loanDetail unchecked because their labels exist only after it was set.
                        if (loanDetail != null) {
                            // The flag passed to the extension screen is true when the current
                            // side is BORROWER.
                            ExtensionActivity.start(this, loanDetail, loanDetail.getCurrentLoanType().equals("BORROWER"));
                        }
                    } else if (mBtnRight.getText().equals("发送给好友")) {
                        shareLoan();
                    } else if (mBtnRight.getText().equals("前去还款")) {
                        // Online notes repay through the pay dialog with the real loan amount. Its
                        // confirm click disables the button and requests bank pay info.
                        // requestBankPay's hideLoading enables it again.
                        if (loanDetail.getType().equals("online")) {
                            if (payDialog == null) {
                                payDialog = PayDialog.newInstance();
                            }
                            payDialog.showPayWithMode(this, true, new PayTypeBean.PayInfo(loanDetail.getRealLoanAmount(), loanDetail.getBorrower() + "还款", "确认还款"), new PayDialog.onPayBtnClickListener() {
                                @Override
                                public void onPayBtnClick(int payType) {
                                    payDialog.setConfirmState(false);
                                    requestBankPay(payType);
                                }
                            });
                        } else {
                            // Offline notes save the note's fields as share data in UserDao. Then
                            // they open a separate screen given the loan id and the real amount as
                            // a string.
                            UserDao.getInstance().setWxShareData(String.valueOf(loanDetail.getLoanAmount()), String.valueOf(loanDetail.getLoanTime()), String.valueOf(loanDetail.getLoanLong()), String.valueOf(loanDetail.getRepaymentTime()), loanDetail.getLoanUsage(), String.valueOf(loanDetail.getAnnualInterestRate()));
                            Bundle bundle = new Bundle();
                            bundle.putString("loanId", loanId);
                            bundle.putString("amount", String.valueOf(loanDetail.getRealLoanAmount()));
                            IntentUtils.startActivityWithBundle(this, SupplyLoanSurePayActivity.class, bundle);
                        }
                    } else if (mBtnRight.getText().equals("已还款，等待对方确认")) {
                        // While waiting for the lender to confirm repayment, the button shares the
                        // note again.
                        shareLoan();
                    } else if (mBtnRight.getText().equals("借款给他")) {
                        if (payDialog == null) {
                            payDialog = PayDialog.newInstance();
                        }
                        // The lend dialog opens only once the unconfirmed detail has loaded, since
                        // its amount and name come from noSureDetail.
                        if (!EmptyUtils.isEmpty(noSureDetail)) {
                            payDialog.showPayWithMode(this, false, new PayTypeBean.PayInfo(noSureDetail.getLoanAmount(), noSureDetail.getName() + "借款", "确认借款"), new PayDialog.onPayBtnClickListener() {
                                @Override
                                public void onPayBtnClick(int payType) {
                                    // Pay type 2 asks for the password first and pays in one
                                    // request. Type 1 calls payLoan with an empty password, and
                                    // its success then opens the code input.
                                    if (payType == 2) {
                                        showPayPassword(payType);
                                    } else if (payType == 1) {
                                        payDialog.setConfirmState(false);
                                        payLoan(payType, "");
                                    }
                                }
                            });
                        }
                    } else if (mBtnRight.getText().equals("确认收款")) {
                        confirmReceipt();
                    } else if (!mBtnRight.getText().equals("确认借条") && mBtnRight.getText().equals("再次发送")) {
                        shareLoan();
                    }
                    break;
                case R.id.tv_look_loan_agreement:
                    // The agreement page is opened in a web view with the user's token and the
                    // detail's id as query parameters.
                    if (loanDetail != null) {
                        IntentUtils.startWebViewActivity(this, "借款协议", String.format("https://api.service.example:442/user/loanAgrement?token=%s&loanId=%s",
                                UserDao.getInstance().getUser().getToken(), loanDetail.getId()));
                    }
                    break;
                case R.id.tv_look:
                    if (loanDetail != null) {
                        // Opens the report through openReport, which checks first whether the
                        // report was bought. This link uses the detail's id.
                        openReport(String.format("https://api.service.example:442/user/report?token=%s&loanId=%s", UserDao.getInstance().getUser().getToken(), loanDetail.getId()));
                    }
                    break;
                case R.id.ll_zhanqi:
                    // The extension row opens the same extension screen as the "展期" button.
                    if (loanDetail != null) {
                        ExtensionActivity.start(this, loanDetail, loanDetail.getCurrentLoanType().equals("BORROWER"));
                    }
                    break;
                case R.id.tv_report:
                    if (noSureDetail != null) {
                        // In the borrow-out view the report id comes from the unconfirmed detail's
                        // loan id.
                        openReport(String.format("https://api.service.example:442/user/report?token=%s&loanId=%s", UserDao.getInstance().getUser().getToken(), noSureDetail.getLoanId()));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 请求支付信息：
     */
    private void requestBankPay(final int payType) {
        // Asks the server for a pay id for repaying this loan. The password dialog opens only
        // after it arrives.
        ApiHelper.getApi().repay(loanId)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<BankPayBean>() {

                    @Override
                    protected void hideLoading() {
                        // Re-enables the confirm button that the pay dialog's click listener
                        // disabled before this request.
                        if (payDialog != null) {
                            payDialog.setConfirmState(true);
                        }
                    }

                    @Override
                    protected void onSuccess(BankPayBean payInfo) {
                        if (EmptyUtils.isEmpty(payInfo)) {
                            // An empty response ends here with a toast, and no password dialog is
                            // shown.
                            showToast("或许支付信息失败");
                            return;
                        }
                        bankPay = payInfo;
                        // The listener reads the bankPay field, not payInfo, so a later response that
                        // replaces bankPay changes which pay id is confirmed.
                        payDialog.showPasswordDialog(payType, new PayDialog.onEtPassWordBtnClickListener() {
                            @Override
                            public void onEtPassWordBtnClick(int payType, String payPassword) {
                                payWithPassword(bankPay.getPayId(), payPassword);
                            }
                        });
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * 借款
     */
    private void payLoan(final int payType, final String password) {
        // Balance payments show a wait dialog. Bank payments rely on the pay dialog's disabled
        // confirm button instead.
        if (payType == 2) {
            //余额支付
            showDefaultWaitDialog();
        }
        // Example: pay type 2 with an entered password sends "balance" with that password. Pay
        // type 1 sends "bank" with an empty password.
        ApiHelper.getApi().lendPayment(loanId, payType == 1 ? "bank" : "balance", password)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<BankPayBean>() {

                    @Override
                    protected void hideLoading() {
                        // Undoes the matching loading cue for each type: it enables the confirm
                        // button for bank and closes the wait dialog for balance.
                        if (payType == 1) {
                            payDialog.setConfirmState(true);
                        } else if (payType == 2) {
                            dismissWaitDialog();
                        }
                    }

                    @Override
                    protected void onSuccess(BankPayBean payInfo) {
                        // For bank payments the code input opens before bankPay is stored. That
                        // still works because the listener reads bankPay only when the user
                        // submits.
                        if (payType == 1) {
                            //银行卡支付以后就是验证码的布局,并且提示用户验证码已发送
                            showPayPassword(payType);
                            bankPay = payInfo;
                            showToast("验证码已发送，请及时查收");
                        } else if (payType == 2) {
                            showToast("支付成功");
                            // A balance payment completes in this one request, so the screen posts
                            // the refresh event and closes.
                            finishWithRefresh();
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }

    private void finishWithRefresh() {
        // Same completion as after delete, reject or confirm receipt: notify listeners, then close
        // this screen.
        RxBus.getInstance().post(new HomeRefreshEvent());
        finish();
    }

    /**
     * 显示支付密码或验证码输入
     */
    private void showPayPassword(final int payType) {
        // The listener branches on the type the dialog passes back, not on the outer argument.
        // Type 2 becomes a balance lend request. Type 1 confirms the stored bank pay id.
        payDialog.showPasswordDialog(payType, new PayDialog.onEtPassWordBtnClickListener() {
            @Override
            public void onEtPassWordBtnClick(int payType, String payPassword) {
                if (payType == 2) {
                    payLoan(payType, payPassword);
                } else if (payType == 1) {
                    // bankPay is set by the bank lendPayment response. If the user submits before
                    // that response, only a toast appears.
                    if (!EmptyUtils.isEmpty(bankPay)) {
                        payWithPassword(bankPay.getPayId(), payPassword);
                    } else {
                        showToast("支付信息异常");
                    }
                }
            }
        });
    }

    /**
     * 用payId支付
     */
    private void payWithPassword(String payId, String payPassword) {
        // Confirms a pay id from requestBankPay or payLoan with the password or code the user
        // entered.
        ApiHelper.getApi().confirmPayment(payId, payPassword)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<String>() {

                    // Shows no loading cue. A quick second submit sends a second confirmation.
                    @Override
                    protected void hideLoading() {
                    }

                    @Override
                    protected void onSuccess(String o) {
                        // Success closes the screen through finishWithRefresh, the same way as a
                        // balance payment.
                        showToast("支付成功");
                        finishWithRefresh();
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * 分享借条
     */
    private void shareLoan() {
        // Saves the note's amount, times, term, usage and rate in UserDao before opening the QR
        // share screen for this loan id. The repayment value here comes from getRepaymentTime, not
        // from the due time shown on screen.
        UserDao.getInstance().setWxShareData(String.valueOf(loanDetail.getLoanAmount()), String.valueOf(loanDetail.getLoanTime()), String.valueOf(loanDetail.getLoanLong()), String.valueOf(loanDetail.getRepaymentTime()), loanDetail.getLoanUsage(), String.valueOf(loanDetail.getAnnualInterestRate()));
        IntentUtils.startQrCodeShareActivity(this, loanId);
    }

    /**
     * 查看报告
     */
    private void openReport(final String loanUrl) {
        // The check is on loanId, not on the id inside the URL. A launch without a loan id stops
        // here with a toast.
        if (EmptyUtils.isEmpty(loanId)) {
            showToast("数据异常");
        } else {
            showDefaultWaitDialog();
            // This request uses the plain io-to-main helper, without the lifecycle binding of the
            // other requests.
            ApiHelper.getApi().geBuyReportStatus(loanId)
                    .compose(RxHelper.SchedulersHelper.ioToMain())
                    .subscribe(new RxSubscriber<BuyReportStatus>() {

                        @Override
                        protected void hideLoading() {
                            dismissWaitDialog();
                        }

                        @Override
                        protected void onSuccess(final BuyReportStatus status) {
                            if (EmptyUtils.isEmpty(status)) {
                                showToast("获取报告数据失败");
                            } else {
                                // A bought report opens straight away in the web view. Otherwise
                                // the dialog below offers buying or viewing.
                                if (status.isBuy()) {
                                    IntentUtils.startWebViewActivity(LoanDetailActivity.this, "信用报告", loanUrl);
                                } else {
                                    // Example: with 3 reports left the dialog shows "剩余3份", and
                                    // its second button reads "确认查看". With 0 left the second
                                    // button's label is an empty string.
                                    DialogUtils.getInstance().showCustomDialog(self, String.format("剩余%s份\n\n当前剩余可以查看的报告数", status.getReportNum()),
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // The buy screen gets the remaining count as a
                                                    // string. The dialog closes after it is started.
                                                    BuyReportActivity.start(self, String.valueOf(status.getReportNum()));
                                                    DialogUtils.getInstance().dismissDialog();
                                                }
                                            }, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    DialogUtils.getInstance().dismissDialog();
                                                    // Viewing closes the dialog first, then opens the
                                                    // report page with the URL passed in.
                                                    IntentUtils.startWebViewActivity(LoanDetailActivity.this, "信用报告", loanUrl);
                                                }
                                            }, "我要购买", status.getReportNum()==0? "":"确认查看");
                                }
                            }
                        }

                        @Override
                        protected void onFailure(String errorMsg) {
                            // A failed status check leaves the report closed and shows the server
                            // message after a fixed prefix.
                            showToast("查看报告失败，" + errorMsg);
                        }
                    });
        }


    }
}

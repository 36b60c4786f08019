/*
 * Shows one friend's profile and offers three actions: sending a red packet, opening the friend's
 * credit report and deleting the friend. The profile combines the parcelable FriendList.FriendBean
 * passed in the intent with details fetched from the API. initViews reads the extra and starts
 * loadFriendDetail, whose success stores detailBean and calls fillViews, which needs both beans.
 * Clicks arrive through the view binding at onViewClicked, which dispatches by view id. openReport
 * and deleteFriend each check friendBean, call the API on io-to-main schedulers and report results
 * as toasts.
 */
package com.drarevan.loannote.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.BuyReportStatus;
import com.drarevan.loannote.bean.FriendDetialBean;
import com.drarevan.loannote.bean.FriendList;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.event.UpdateFriendEvent;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.RxBus;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.utils.StringUtils;
import com.drarevan.loannote.widget.DialogUtils;

public class FriendDetialActivity extends BaseActivity {

    @BindView(R.id.iv_user_avator)
    ImageView mIvUserAvator;
    @BindView(R.id.iv_user_sex)
    ImageView mIvUserSex;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_mobile)
    TextView mTvUserMobile;
    @BindView(R.id.tv_user_desp)
    TextView mTvUserDesp;
    @BindView(R.id.tv_user_tag)
    TextView mTvUserTag;
    @BindView(R.id.tv_send_redpacket)
    TextView mTvSendRedpacket;
    @BindView(R.id.tv_check_time)
    TextView mTvCheckTime;
    @BindView(R.id.rl_check_time)
    RelativeLayout mRlCheckTime;
    @BindView(R.id.tv_friend_source)
    TextView mTvFriendSource;

    /**
     * Friend passed in through the "friendBean" extra. Its relation user id keys every API call
     * here, and its name and phone fill the header.
     */
    private FriendList.FriendBean friendBean;
    /**
     * Server detail for the friend. It is set only in loadFriendDetail's success and read by
     * fillViews, so fillViews must not run before that load succeeds.
     */
    private FriendDetialBean detailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_detial;
    }

    @Override
    protected void initViews(View contentView) {
        titleView.setText("好友信息");
        rightImageView.setImageResource(R.mipmap.ic_delete);

        // With no extra, friendBean stays null and loadFriendDetail shows the empty state instead
        // of loading.
        friendBean = getIntent().getParcelableExtra("friendBean");

        loadFriendDetail();
    }

    /**
     * Shows a full-screen loading state, then replaces it with either the filled views or an empty
     * state carrying the error message. hideLoading is left empty because the status view is
     * cleared in onSuccess, and on failure it is swapped for the empty state.
     */
    private void loadFriendDetail() {
        if (EmptyUtils.isEmpty(friendBean)) {
            showStatusEmpty("参数异常");

        } else {
            showStatusLoading("正在加载中");

            ApiHelper.getApi().getFriendDetail(friendBean.getRelationUserId())
                    .compose(RxHelper.SchedulersHelper.ioToMain())
                    .subscribe(new RxSubscriber<FriendDetialBean>() {
                        @Override
                        protected void hideLoading() {

                        }

                        @Override
                        protected void onSuccess(FriendDetialBean value) {
                            hideStatusView();

                            detailBean = value;
                            fillViews();
                        }

                        @Override
                        protected void onFailure(String errorMsg) {
                            showStatusEmpty("请求失败，" + errorMsg);
                        }
                    });
        }

    }

    private void fillViews() {
        // Friends without real-name verification have no real-name info
        if (detailBean.getRealNameVo() != null) {
            // Only the exact string "男" gets the man icon; any other gender value gets the girls
            // icon.
            mIvUserSex.setImageResource(detailBean.getRealNameVo().getGender().equals("男") ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_girls);
        }
        mTvUserName.setText(friendBean.getName());
        // The phone is masked through StringUtils before display and wrapped in full-width
        // brackets.
        mTvUserMobile.setText(String.format("（%s） ", StringUtils.maskPhoneNumber(friendBean.getPhone())));
        if (detailBean.getRealNameVo() != null) {
            // Age and address come from the real-name record, so for an unverified friend this
            // text keeps whatever the layout sets.
            mTvUserDesp.setText(String.format("%s岁 %s ", detailBean.getRealNameVo().getAge(), detailBean.getRealNameVo().getAddress()));
        }
        mTvUserTag.setText(detailBean.getRealNameVo() == null ? "未实名认证" : "已实名认证");

        mTvCheckTime.setText(detailBean.getUserReportVo().getReportTime());

        // The check-time row, whose click opens the credit report, is shown only when the
        // logged-in user's type is 1; for any other type it is removed from the layout.
        mRlCheckTime.setVisibility(UserDao.getInstance().getUser().getUserType() == 1 ? View.VISIBLE : View.GONE);

    }

    /**
     * One handler serves all three bound views and dispatches by view id. The binding class
     * attaches it with a debouncing listener.
     */
    @OnClick({R.id.tv_send_redpacket, R.id.rl_check_time, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_redpacket:
                if (!EmptyUtils.isEmpty(friendBean)) {
                    Intent intent = new Intent(this, SendRedPacketActivity.class);
                    intent.putExtra("friendBean", friendBean);
                    startActivity(intent);
                }
                break;
            case R.id.rl_check_time:
                // The report page URL carries the logged-in user's token and the friend's relation
                // user id as query parameters. It is opened only after openReport has checked the
                // purchase status.
                String url = String.format("https://api.mobile.app.example:442/newReport/user/report?token=%s&reportUserId=%s", UserDao.getInstance().getUser().getToken(), friendBean.getRelationUserId());
                openReport(url);
                break;
            case R.id.iv_right:
                // Deletion runs only from the confirm click of this tips dialog.
                DialogUtils.getInstance().showTipsDialog(this, "您确定删除此好友吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteFriend();
                    }
                });
                break;
        }
    }

    /**
     * Asks the server whether this friend's report is already bought. If it is, the web view opens
     * directly. If not, a dialog shows the remaining report count with a buy button and a view
     * button. For example, with getReportNum() of 3 the view button reads "确认查看", while with 0 its
     * label is an empty string.
     */
    private void openReport(final String url) {
        if (EmptyUtils.isEmpty(friendBean)) {
            showToast("数据异常");
            return;
        }

        showDefaultWaitDialog();
        ApiHelper.getApi().getBuyStatus(friendBean.getRelationUserId())
                .compose(RxHelper.SchedulersHelper.ioToMain())
                .subscribe(new RxSubscriber<BuyReportStatus>() {
                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onSuccess(final BuyReportStatus data) {
                        // A null or empty status body ends in a toast and opens nothing.
                        if (EmptyUtils.isEmpty(data)) {
                            showToast("获取报告数据失败");
                        } else {
                            if (data.isBuy()) {
                                IntentUtils.startWebViewActivity(self, "信用报告", url);

                            } else {
                                DialogUtils.getInstance().showCustomDialog(self, String.format("剩余%s份\n\n当前剩余可以查看的报告数", data.getReportNum()), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The remaining count is handed to BuyReportActivity as a
                                        // string.
                                        BuyReportActivity.start(self, String.valueOf(data.getReportNum()));
                                        DialogUtils.getInstance().dismissDialog();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogUtils.getInstance().dismissDialog();
                                        IntentUtils.startWebViewActivity(self, "信用报告", url);
                                    }
                                }, "我要购买", data.getReportNum() == 0 ? "" : "确认查看");
                            }

                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        showToast("查看报告失败，" + errorMsg);
                    }
                });
    }

    /**
     * Deletes the relation on the server. On success it posts UpdateFriendEvent on RxBus for any
     * subscriber to that event, closes the dialog held by DialogUtils, toasts and finishes this
     * screen. On failure it only toasts and the screen stays open.
     */
    private void deleteFriend() {
        if (friendBean == null) {
            showToast("参数异常");
            return;
        }

        showDefaultWaitDialog();
        ApiHelper.getApi().deleteFriend(friendBean.getRelationUserId())
                .compose(RxHelper.SchedulersHelper.ioToMain())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onSuccess(String data) {
                        RxBus.getInstance().post(new UpdateFriendEvent());
                        DialogUtils.getInstance().dismissDialog();
                        showToast("删除成功");
                        finish();
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        showToast("删除失败，" + errorMsg);
                    }
                });
    }
}

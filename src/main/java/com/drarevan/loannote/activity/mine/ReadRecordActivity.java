/*
 * Lists the browsing history stored in shared preferences under "record_list" as a JSON array of
 * RecordBean, with pull-to-refresh turned off. Tapping a record needs a logged-in user; otherwise
 * the login screen opens. For a logged-in user, openRecord fetches the loan note's current detail.
 * It opens LoanDetailActivity only when the status is 0 or 2, and shows a toast for any other
 * status.
 */
package com.drarevan.loannote.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.refresh.BaseRvAdapter;
import com.sylaren.lib.baseui.refresh.RefreshLayout;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.sylaren.lib.baseui.utils.SPUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.activity.home.LoanDetailActivity;
import com.drarevan.loannote.adapter.SquareChildAdapter;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.LoanNoteDetailBean;
import com.drarevan.loannote.bean.PlazaBorrowBean;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ReadRecordActivity extends BaseActivity implements BaseRvAdapter.OnItemClickListener {
    @BindView(R.id.recyclerivew)
    RefreshLayout mRecyclerivew;

    private SquareChildAdapter recordAdapter;
    /**
     * Replaced by the parsed list in loadRecords; clicks read their record from the adapter's
     * items.
     */
    private List<PlazaBorrowBean.RecordBean> records;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_record;
    }

    @Override
    protected void initViews(View rootView) {
        this.titleView.setText("浏览记录");
        this.recordAdapter = new SquareChildAdapter();
        this.mRecyclerivew.setup(false, new LinearLayoutManager(this), this.recordAdapter);
        this.mRecyclerivew.setRefreshEnabled(false);
        this.recordAdapter.setOnItemClickListener(this);
        this.records = new ArrayList<>();
        this.loadRecords();
    }

    // loads the browsing history stored as JSON in shared preferences
    private void loadRecords() {
        String recordJson = SPUtils.getString(this, "record_list");
        // An absent or empty stored string shows the empty state without parsing.
        if(EmptyUtils.isEmpty(recordJson)) {
            mRecyclerivew.showEmpty("暂无记录");
        } else {
            Gson gson = new Gson();
            // The TypeToken subclass keeps the generic List<RecordBean> type, which a plain class
            // literal would lose to erasure.
            this.records = gson.fromJson(recordJson, (new TypeToken<List<PlazaBorrowBean.RecordBean>>() {
            }).getType());
            // A stored empty array "[]" parses to an empty list and also shows the empty state.
            if (EmptyUtils.isEmpty(records)) {
                this.mRecyclerivew.showEmpty("暂无记录");
            } else {
                this.recordAdapter.setItems(records);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (UserDao.getInstance().isIsLogin()) {
            // position indexes the adapter's items, which are the records set in loadRecords.
            PlazaBorrowBean.RecordBean record = this.recordAdapter.getItems().get(position);
            if(!EmptyUtils.isEmpty(record)) {
                this.openRecord(record);
            }
        } else {
            IntentUtils.startLoginActivity(this.self);
        }
    }

    private void openRecord(final PlazaBorrowBean.RecordBean record) {
        showWaitDialog("请稍后");
        // The detail is fetched again instead of using the stored record, so the status checked
        // below is the current one.
        ApiHelper.getApi().getLoanNoteDetail(record.getId())
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<LoanNoteDetailBean>() {
                    @Override
                    protected void onSuccess(LoanNoteDetailBean loanNoteDetailBean) {
                        // For example, status 0 or 2 opens the detail, while status 1 or 3 shows
                        // the already-traded toast.
                        if(loanNoteDetailBean.getStatus() != 0 && loanNoteDetailBean.getStatus() !=2){
                            showToast("该借条已交易成功，请查看其它借条");
                        } else {
                            LoanDetailActivity.start(self, record.getId(), false);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }
                });
    }
}

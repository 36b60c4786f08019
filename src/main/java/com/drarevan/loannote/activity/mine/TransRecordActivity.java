/*
 * Shows a paged list of transaction records in a pull-to-refresh list. A refresh resets page to 1,
 * while load-more reuses the current page, and both go through loadRecords. Its success handler
 * replaces or appends items depending on whether the layout is refreshing. It then advances page
 * and tells the layout, through setComplete, whether a full page came back.
 */
package com.drarevan.loannote.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.refresh.OnRefreshLoadMoreListener;
import com.sylaren.lib.baseui.refresh.RefreshLayout;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.adapter.TransRecordAdapter;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.TransRecordBean;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;

public class TransRecordActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    private TransRecordAdapter adapter;
    /**
     * The next page to request, starting at 1. It advances only after a successful response, so a
     * failed request is retried with the same number.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trans_records;
    }

    @Override
    protected void initViews(View view) {
        titleView.setText("交易记录");
        adapter = new TransRecordAdapter();
        // The adapter is handed to the refresh layout, which holds the list. The listener is
        // registered before autoRefresh so that the initial load reaches this activity.
        mRefreshLayout.setup(true, new LinearLayoutManager(this), adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadRecords();
    }

    @Override
    public void onLoadMore() {
        // Uses page as the last success left it. After the first refresh page is 2, so the first
        // load-more asks for page 2 and the next asks for 3.
        loadRecords();
    }

    /**
     * 获取数据
     */
    private void loadRecords() {
        ApiHelper.getApi().getTransactionRecords(page)
                .compose(RxHelper.SchedulersHelper.<TransRecordBean>ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<TransRecordBean>() {
                    // Left empty because this screen shows no wait dialog to dismiss.
                    @Override
                    protected void hideLoading() {
                    }

                    @Override
                    protected void onSuccess(final TransRecordBean bean) {
                        //是否刷新
                        if (mRefreshLayout.isRefreshing()) {
                            // During a refresh, an empty result shows the empty-state text instead
                            // of replacing the list, and a non-empty result replaces all items.
                            if (EmptyUtils.isEmpty(bean.getRecords())) {
                                mRefreshLayout.showEmpty("暂无数据");
                            } else {
                                adapter.setItems(bean.getRecords());
                            }
                        } else {
                            // Otherwise the response is a further page and is appended to the
                            // items already shown.
                            adapter.addItems(bean.getRecords());
                        }
                        // Incremented even when the page was empty. The next call passes true only
                        // for a non-empty page of exactly 10 records: 10 records gives true, while
                        // 7 or none gives false. The emptiness check comes first, so size() is
                        // read only on a non-empty list.
                        page++;
                        //设置是否还有下一页
                        mRefreshLayout.setComplete(!EmptyUtils.isEmpty(bean.getRecords()) && bean.getRecords().size() == 10);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // Shows the error text and ends the pending refresh or load with true.
                        // page is left unchanged.
                        showToast(msg);
                        mRefreshLayout.setComplete(true);
                    }
                });
    }
}

/*
 * Shows a paged list of past report purchases with pull-to-refresh and load-more. The layout's
 * listener calls onRefresh or onLoadMore, and both go through loadRecords, which requests page
 * pageIndex and moves it on after a success. Whether the layout is still refreshing decides two
 * things: whether a result replaces the list or is added to it, and whether a failure shows the
 * error state.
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
import com.drarevan.loannote.adapter.BuyReportRecordAdapter;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.BuyReportRecordBean;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;

public class BuyReportRecordActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private BuyReportRecordAdapter adapter;

    /**
     * Next page to request, counted from 1. onRefresh resets it and only a successful load moves
     * it on, so a failed load-more asks for the same page again.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_report_record;
    }

    @Override
    protected void initViews(View rootView) {
        titleView.setText("购买报告记录");
        adapter = new BuyReportRecordAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRefreshLayout.setup(true, layoutManager, adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadRecords();
    }

    @Override
    public void onLoadMore() {
        loadRecords();
    }

    private void loadRecords() {
        ApiHelper
                .getApi()
                .getBuyReportRecord(pageIndex)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<BuyReportRecordBean>(){
                    @Override
                    protected void hideLoading() {}

                    @Override
                    protected void onSuccess(BuyReportRecordBean bean) {
                        // The refreshing flag is read before completion is reported, so it still
                        // tells a refresh, which replaces the list, from a load-more, which
                        // appends.
                        if (mRefreshLayout.isRefreshing()) {
                            //下拉刷新
                            if (EmptyUtils.isEmpty(bean.getRecords())) {
                                mRefreshLayout.showEmpty("暂无数据");
                            } else {
                                adapter.setItems(bean.getRecords());
                            }
                        } else {
                            //加载更多
                            adapter.addItems(bean.getRecords());
                        }

                        // E.g. a refresh loads page 1 and leaves 2, so the next load-more requests
                        // page 2.
                        pageIndex++;

                        //控制上拉加载停止
                        mRefreshLayout.setComplete(EmptyUtils.isEmpty(bean.getRecords()) || bean.getRecords().size() != 10 ? false : true);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // A failed load-more keeps the current list and only shows a toast.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.showError("数据异常");
                            mRefreshLayout.setComplete(false);
                        }
                        showToast("请求数据失败，" + msg);
                    }
                });
    }
}

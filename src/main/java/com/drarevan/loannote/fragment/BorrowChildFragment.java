/*
 * Paged list of loan notes filtered by direction (type) and state (status). newInstance stores
 * both in the arguments, handleArguments copies them into fields, and initViews builds the adapter
 * with the current type. The refresh layout's callbacks drive loadPage: onRefresh resets pageNum
 * to 1, while onLoadMore reuses pageNum, which each successful load has already advanced. A
 * refreshing load replaces the list and any other load appends to it. Tapping a row opens the loan
 * detail by id.
 */
package com.drarevan.loannote.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.sylaren.lib.baseui.fragment.BaseFragment;
import com.sylaren.lib.baseui.refresh.BaseRvAdapter;
import com.sylaren.lib.baseui.refresh.OnRefreshLoadMoreListener;
import com.sylaren.lib.baseui.refresh.RefreshLayout;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.activity.home.LoanDetailActivity;
import com.drarevan.loannote.adapter.BorrowChildAdapter;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.BorrowDataBean;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;

import java.util.HashMap;
import java.util.Map;

public class BorrowChildFragment extends BaseFragment
        implements BaseRvAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    private BorrowChildAdapter adapter;

    // 17: 借入, 其他: 借出
    private int type= 17;
    // 1: 全部, 2: 进行中, 3: 已结清, 4: 已失效
    private int status= 1;

    public static BorrowChildFragment newInstance(int type, int status) {
        BorrowChildFragment fragment = new BorrowChildFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // If either key is missing, the field defaults (type 17, status 1) stay in effect and only
        // a toast is shown.
        if (arguments != null && arguments.containsKey("type") && arguments.containsKey("status")) {
            type = arguments.getInt("type");
            status = arguments.getInt("status");
        } else {

            showToast("参数异常");

        }
    }

    /**
     * Next page to request. It starts at 1, goes back to 1 in onRefresh and is incremented after
     * each successful response.
     */
    private int pageNum=1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_borrow_child;
    }

    @Override
    public void initViews(View view) {

        setSwipeBackEnabled(false);
        adapter=new BorrowChildAdapter(type);
        adapter.setOnItemClickListener(this);
        mRefreshLayout.setup(true,new LinearLayoutManager(activity),adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.autoRefresh();

    }

    @Override
    public void onRefresh() {

        pageNum=1;
        loadPage();

    }

    @Override
    public void onLoadMore() {

        loadPage();
    }

    private void loadPage() {


        String url="";
        Map<String,Object> params=new HashMap<>();
        // Type 17 sends "borrow" and any other value sends "lend". pageNum is sent the same way in
        // both cases.
        if (type==17){
            params.put("pageNum",pageNum);
            params.put("type","borrow");

        }else {
            params.put("pageNum",pageNum);
            params.put("type","lend");

        }
        // Status chooses the endpoint, so status 3 posts to api/loan/settlementList. A status
        // outside 1–4 leaves url as the initial empty value.
        if (status== 1) {
            url="api/loan/getLoanNoteListAll";
        } else if (status==2) {
            url="api/loan/loanNoteingList";
        } else if (status==3) {
            url="api/loan/settlementList";
        } else if (status==4) {
            url="api/loan/invalidList";
        }
        ApiHelper.getApi().postBorrowData(url,params)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<BorrowDataBean>(){

                    @Override
                    protected void hideLoading() {

                    }

                    @Override
                    protected void onSuccess(BorrowDataBean borrowDataBean) {

                        // isRefreshing separates a first-page load from a load-more. A refresh
                        // replaces the items, or clears them and shows the empty message if no
                        // records came back. Any other load appends.
                        if (mRefreshLayout.isRefreshing()) {
                            if (EmptyUtils.isEmpty(borrowDataBean.getRecords())) {
                                adapter.clearItems();
                                mRefreshLayout.showEmpty("太低调了，一条消息都没有");
                            } else {
                                adapter.setItems(borrowDataBean.getRecords());
                            }

                        } else {
                            adapter.addItems(borrowDataBean.getRecords());
                        }

                        // The page counter advances even when the returned page is empty.
                        pageNum++;
                        // True is passed only when exactly 10 records arrived, so 10 gives true
                        // and 7 or 0 give false. This treats 10 as the page size.
                        mRefreshLayout.setComplete(!EmptyUtils.isEmpty(borrowDataBean.getRecords()) && borrowDataBean.getRecords().size() == 10);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // pageNum is not advanced on failure, so the next load asks for the same
                        // page again.
                        showStatusError("加载失败啦");
                    }
                });

    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's items.
        BorrowDataBean.RecordsBean bean= adapter.getItems().get(position);
        // A null entry is ignored. Otherwise the detail screen opens with the record's id and the
        // flag true.
        if (bean!=null){
            LoanDetailActivity.start(activity,bean.getId(),true);
        }

    }
}

/*
 * One page of the home pager, listing either the user's own loan notes (type 1) or friends' notes
 * (any other type). Its own pull-to-refresh does nothing: HomeFragment calls reload to start from
 * page 1, and the refresh layout's load-more fetches the next page. When no user is logged in,
 * sample records are shown and no request is made. After each fetch, or at once in the logged-out
 * case, the parent is told through onChildLoaded(type) so it can stop its spinner. Clicks open
 * LoanDetailActivity, passing sample records whole and real ones by id.
 */
package com.drarevan.loannote.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.sylaren.lib.baseui.fragment.BaseFragment;
import com.sylaren.lib.baseui.refresh.OnRefreshLoadMoreListener;
import com.sylaren.lib.baseui.refresh.RefreshLayout;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.activity.home.LoanDetailActivity;
import com.drarevan.loannote.adapter.HomeChildAdapter;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.FriendLoanNoteBean;
import com.drarevan.loannote.bean.MineLoanNoteBean;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class HomeChildFragment extends BaseFragment implements OnRefreshLoadMoreListener
        , HomeChildAdapter.onItemClickListener {


    /**
     * Looked up by tag in initViews, not bound by annotation like the other fragments' fields.
     */
    private RefreshLayout refreshLayout;
    private HomeChildAdapter adapter;

    // 1: 我, 其他: 好友
    private int type = 1;

    /**
     * The type is stored under "type". HomeFragment reads the same key back to tell restored pages
     * apart.
     */
    public static HomeChildFragment newInstance(int type) {
        HomeChildFragment fragment = new HomeChildFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // Without the key, type keeps its default 1, so the page behaves as the user's own list,
        // and a toast is shown.
        if (arguments != null && arguments.containsKey("type")) {
            type = arguments.getInt("type");
        } else {
            showToast("参数异常");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_child;
    }

    @Override
    public void initViews(View view) {


        setSwipeBackEnabled(false);
        setFakeStatusBarVisibility(View.GONE);
        adapter = new HomeChildAdapter(type);
        // findViewWithTag returns null when no view carries this exact tag, and the setup call
        // below would then fail, so the layout must use this tag string as written.
        refreshLayout= view.findViewWithTag("ref_recyclerivew");
        refreshLayout.setup(true, new LinearLayoutManager(activity), adapter);
        // Its own pull-to-refresh is off. Reloads come from the parent through reload.
        refreshLayout.setRefreshEnabled(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setItemClickListener(this);
        // homeFragment stays null for any other parent. Parent notifications are then skipped, and
        // so is the logged-out sample display, because both sit behind that null check.
        if (getParentFragment() instanceof HomeFragment) {
            homeFragment = (HomeFragment) getParentFragment();
        }

    }


    /**
     * Next page to request. reload sets it to 1 and each successful response increments it.
     */
    private int pageNum = 1;
    /**
     * Set by reload and cleared only on success, so the next result replaces the list
     * instead of appending. After a failure it stays true.
     */
    private boolean refreshing = false;

    /**
     * Marks the next result as a replacement and restarts at page 1, then calls the loader that
     * matches the type.
     */
    public void reload() {

        refreshing = true;
        pageNum = 1;
        if (type == 1) {
            loadMine();
        } else {
            loadFriend();
        }
    }


    @Override
    public void onRefresh() {

    }

    /**
     * Requests the current pageNum without setting refreshing, so the response is appended unless
     * an earlier reload has not yet succeeded.
     */
    @Override
    public void onLoadMore() {

        if (type == 1) {
            loadMine();

        } else {
            loadFriend();
        }
    }

    //我
    private void loadMine() {

        // When logged out, the parent is told at once and the list is replaced with sample
        // records. No request is sent and pageNum does not change.
        if (!UserDao.getInstance().isIsLogin()) {
            if (homeFragment != null) {
                homeFragment.onChildLoaded(type);
                adapter.clearRecords();
                showExampleMine();
            }
            return;
        }

        ApiHelper.getApi().getMineLoanNotes(pageNum)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<MineLoanNoteBean>() {
                    @Override
                    protected void hideLoading() {
                        // The parent is notified here, not in onSuccess or onFailure, so the
                        // report is tied to when the subscriber ends loading.
                        if (homeFragment != null) {
                            homeFragment.onChildLoaded(type);
                        }
                    }


                    @Override
                    protected void onSuccess(MineLoanNoteBean mineLoanNoteBean) {

                        // On a reload, an empty first page shows the sample records instead of an
                        // empty list. Results of other loads are appended as they are.
                        if (refreshing) {
                            if (EmptyUtils.isEmpty(mineLoanNoteBean.getRecords())) {
                                showExampleMine();

                            } else {
                                adapter.setMineRecords(mineLoanNoteBean.getRecords());

                            }
                        } else {
                            adapter.addMineRecords(mineLoanNoteBean.getRecords());
                        }
                        pageNum++;
                        refreshing = false;

                        // True is passed only for exactly 10 records, so 10 gives true and 9 gives
                        // false. This treats 10 as a full page.
                        refreshLayout.setComplete(!EmptyUtils.isEmpty(mineLoanNoteBean.getRecords()) && mineLoanNoteBean.getRecords().size() == 10);

                    }


                    @Override
                    protected void onFailure(String msg) {

                        showToast(msg);
                        // pageNum is not advanced on failure, so the next attempt requests the
                        // same page.
                        refreshLayout.setComplete(true);
                    }
                });
    }

    /**
     * 展示类型(我)
     */
    private void showExampleMine() {

        // Builds two sample records, both flagged as examples. The first has status 0 and the
        // current user as creator. The second has status 1, the current user as lender, and online
        // type. Both replace whatever the adapter held.
        List<MineLoanNoteBean.RecordBean> list = new ArrayList<MineLoanNoteBean.RecordBean>();

        MineLoanNoteBean.RecordBean mineBean = new MineLoanNoteBean.RecordBean();
        mineBean.setBorrower("小豆");
        mineBean.setLoanAmount(1000);
        mineBean.setLoanLong(7);
        mineBean.setAnnualInterestRate(7);
        mineBean.setLoanUsage("资金周转");
        mineBean.setExample(true);
        mineBean.setStatus(0);
        mineBean.setCurrentCreatorStatus(true);
        list.add(mineBean);

        MineLoanNoteBean.RecordBean mineBeanEvaluate = new MineLoanNoteBean.RecordBean();
        mineBeanEvaluate.setBorrower("小豆");
        mineBeanEvaluate.setLoanAmount(1000);
        mineBeanEvaluate.setLoanLong(7);
        mineBeanEvaluate.setExample(true);
        mineBeanEvaluate.setStatus(1);
        mineBeanEvaluate.setCurrentLoanType("LENDER");
        mineBeanEvaluate.setType("online");
        mineBeanEvaluate.setAnnualInterestRate(7);
        mineBeanEvaluate.setLoanUsage("资金周转");

        list.add(mineBeanEvaluate);

        adapter.setMineRecords(list);

    }

    /**
     * 展示类型（好友）
     */
    private void showExampleFriend() {
        // The same bean instance is added twice, so both rows show, and share, one object. The
        // amount, term and rate are strings here, unlike the numbers used for the user's own
        // samples.
        List<FriendLoanNoteBean.RecordBean> list = new ArrayList<FriendLoanNoteBean.RecordBean>();
        FriendLoanNoteBean.RecordBean friendBean = new FriendLoanNoteBean.RecordBean();
        friendBean.setExample(true);
        friendBean.setBorrower("小豆");
        friendBean.setLoanAmount("1000");
        friendBean.setLoanLong("7");
        friendBean.setAnnualInterestRate("7");
        friendBean.setLoanUsage("资金周转");
        list.add(friendBean);
        list.add(friendBean);
        adapter.setFriendRecords(list);
    }

    /**
     * Set in initViews only when the parent is a HomeFragment. The loaders read it to report
     * completion.
     */
    private HomeFragment homeFragment;


    private void loadFriend() {
        // Same logged-out path as loadMine, but it shows the friend samples.
        if (!UserDao.getInstance().isIsLogin()) {
            if (homeFragment != null) {
                homeFragment.onChildLoaded(type);
                adapter.clearRecords();
                showExampleFriend();
            }
            return;
        }

        ApiHelper.getApi().getFriendLoanNotes(pageNum)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<FriendLoanNoteBean>() {
                    @Override
                    protected void hideLoading() {
                        if (homeFragment != null) {
                            homeFragment.onChildLoaded(type);
                        }

                    }

                    @Override
                    protected void onSuccess(FriendLoanNoteBean friendLoanNoteBean) {

                        if (refreshing) {
                            if (EmptyUtils.isEmpty(friendLoanNoteBean.getRecords())) {
                                showExampleFriend();
                            } else {
                                adapter.setFriendRecords(friendLoanNoteBean.getRecords());

                            }
                        } else {
                            adapter.addFriendRecords(friendLoanNoteBean.getRecords());
                        }
                        pageNum++;
                        refreshing = false;
                        refreshLayout.setComplete(!EmptyUtils.isEmpty(friendLoanNoteBean.getRecords()) && friendLoanNoteBean.getRecords().size() == 10);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast(msg);
                        refreshLayout.setComplete(true);
                    }
                });
    }


    @Override
    public void onMineItemClick(int position) {
        // position indexes the adapter's mine records. Sample records are handed to the detail
        // screen whole with false. Real ones are opened by id with true.
        MineLoanNoteBean.RecordBean bean = adapter.getMineRecords().get(position);
        if (EmptyUtils.isEmpty(bean)) {
            return;
        }
        if (bean.isExample()) {
            LoanDetailActivity.start(activity, bean, false);
        } else {

            LoanDetailActivity.start(activity, bean.getId(), true);
        }
    }

    @Override
    public void onFriendItemClick(int position) {
        FriendLoanNoteBean.RecordBean bean = adapter.getFriendRecords().get(position);
        if (EmptyUtils.isEmpty(bean)) {
            return;
        }
        if (bean.isExample()) {
            LoanDetailActivity.start(activity, bean, false);


        } else {
            // Friend records are opened by id with false, where the user's own records pass true.
            LoanDetailActivity.start(activity, bean.getId(), false);

        }

    }

}

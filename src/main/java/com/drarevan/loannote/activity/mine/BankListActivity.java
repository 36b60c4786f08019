/*
 * Lists the user's bank cards. A RecyclerView sits inside an over-scrolling ScrollView and is
 * filled by BankListAdapter. The list is fetched again every time the screen resumes, which picks
 * up changes made on the add-card or unbind screens. Tapping a card passes its BankBean to
 * UnBindBankActivity.
 */
package com.drarevan.loannote.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.refresh.BaseRvAdapter;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.activity.home.BankCardActivity;
import com.drarevan.loannote.adapter.BankListAdapter;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.BankBean;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * 银行卡列表
 */
public class BankListActivity extends BaseActivity implements BaseRvAdapter.OnItemClickListener {

    @BindView(R.id.recyclerivew)
    RecyclerView mRecyclerivew;
    @BindView(R.id.rl_add_bank)
    RelativeLayout mRlAddBank;
    /**
     * Created in initViews and filled by loadBankList. onItemClick reads this adapter's items by
     * position.
     */
    private BankListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void initViews(View view) {
        titleView.setText("银行卡");
        //滚动内容回弹动画
        OverScrollDecoratorHelper.setUpOverScroll((ScrollView) findViewById(R.id.scrollView));
        mRecyclerivew.setLayoutManager(new LinearLayoutManager(self));
        adapter = new BankListAdapter();
        // Nested scrolling is turned off so the outer ScrollView scrolls the list and the add-card
        // row together.
        mRecyclerivew.setNestedScrollingEnabled(false);
        mRecyclerivew.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here, not in initViews, reloads the list each time the user returns, for example
        // after adding a card in BankCardActivity.
        loadBankList();
    }

    @OnClick({R.id.rl_add_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add_bank:
                //添加银行卡
                IntentUtils.startActivity(this, BankCardActivity.class);
                break;
        }
    }

    private void loadBankList() {
        showStatusLoading("加载中");
        // The request uses the ioToMain transformer without the activity, unlike the login screen,
        // which passes itself.
        ApiHelper.getApi().getBankList()
                .compose(RxHelper.SchedulersHelper.ioToMain())
                .subscribe(new RxSubscriber<List<BankBean>>() {
                    @Override
                    protected void hideLoading() {
                        hideStatusView();
                    }

                    @Override
                    protected void onSuccess(List<BankBean> list) {
                        // Each successful load replaces the adapter's items with the new list.
                        adapter.setItems(list);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The position comes from the adapter, so it indexes the list set by the most recent load.
        BankBean bean = adapter.getItems().get(position);
        // An empty entry opens nothing; otherwise the bean travels as a Parcelable under the key
        // "bankBean".
        if (!EmptyUtils.isEmpty(bean)) {
            bundle.putParcelable("bankBean", bean);
            IntentUtils.startActivityWithBundle(this, UnBindBankActivity.class, bundle);
        }
    }
}

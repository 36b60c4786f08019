/*
 * Searches users by keyword through the API and lets the user add one as a friend. Typing only
 * toggles the clear button; the search starts when tv_search_right is pressed, and old results are
 * cleared before the request. When the adapter reports an add tap, addFriend calls the API, marks
 * that row as added and posts UpdateFriendEvent, which makes MyFriendActivity reload its list.
 */
package com.drarevan.loannote.activity.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.refresh.RefreshLayout;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.sylaren.lib.baseui.utils.StatusBarUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.adapter.SearchFriendAdapter;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.SearchFriendBean;
import com.drarevan.loannote.event.UpdateFriendEvent;
import com.drarevan.loannote.utils.RxBus;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.utils.StringUtils;

import java.util.List;

/**
 * Implements the adapter's add callback, so the adapter calls onAddFriend with the row position
 * and its bean.
 */
public class SearchFriendActivity extends BaseActivity implements TextWatcher, SearchFriendAdapter.addFriendListener {

    @BindView(R.id.query)
    EditText mQuery;
    @BindView(R.id.search_clear)
    ImageButton mSearchClear;
    @BindView(R.id.tv_search_right)
    TextView mTvSearchRight;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    private SearchFriendAdapter searchAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_friend;
    }

    @Override
    protected void initViews(View rootView) {
        // Hides the base title bar; the layout supplies its own back button, iv_cus_back, which
        // onViewClicked handles.
        this.titleBarView.setVisibility(View.GONE);
        this.mQuery.addTextChangedListener(this);

        this.searchAdapter = new SearchFriendAdapter();
        this.searchAdapter.setAddFriendListener(this);
        this.mRefreshLayout.setup(true, new LinearLayoutManager(this), this.searchAdapter);
        this.mRefreshLayout.setRefreshEnabled(false);
    }

    @Override
    public void initStatusBar() {
        StatusBarUtils.setTranslucentStatus(this);
    }

    @OnClick({R.id.search_clear, R.id.tv_search_right, R.id.iv_cus_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_clear:
                // setText("") fires onTextChanged, which hides the clear button; the current
                // results stay listed.
                mQuery.setText("");
                break;
            case R.id.tv_search_right:
                searchFriends();
                break;
            case R.id.iv_cus_back:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing only toggles the clear button; the search runs on tv_search_right. INVISIBLE
        // keeps the button's space.
        if (s.length() > 0) {
            this.mSearchClear.setVisibility(View.VISIBLE);
        } else {
            this.mSearchClear.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void searchFriends(){
        // The text is trimmed, so a query of only spaces counts as empty and shows the prompt
        // toast.
        String keyword = StringUtils.getTextTrimmed(mQuery);
        if(EmptyUtils.isEmpty(keyword)){
            showToast("请输入搜索内容");
            return;
        }
        // Old results and the list state are cleared before the request, so a failed search leaves
        // an empty list plus the failure toast.
        this.searchAdapter.clearItems();
        this.mRefreshLayout.reset();

        showDefaultWaitDialog();
        ApiHelper.getApi().searchFriendList(keyword)
                .compose(RxHelper.SchedulersHelper.ioToMain())
                .subscribe(new RxSubscriber<List<SearchFriendBean>>() {

                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onSuccess(List<SearchFriendBean> searchFriendBeans) {
                        if(EmptyUtils.isEmpty(searchFriendBeans)){
                            mRefreshLayout.showEmpty("暂无搜索结果");
                        } else {
                            searchAdapter.setItems(searchFriendBeans);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast("搜索失败，" + msg);
                    }
                });
    }

    @Override
    public void onAddFriend(final int position, final SearchFriendBean friend) {
        if(!EmptyUtils.isEmpty(friend)){
            // Only the relation user id goes to the API; the position is kept so the same row can
            // be marked on success.
            addFriend(position, friend.getRelationUserId());
        }
    }


    private void addFriend(final int position, final String relationUserId){
        showDefaultWaitDialog();

        ApiHelper.getApi().addFriend(relationUserId)
                .compose(RxHelper.SchedulersHelper.ioToMain())
                .subscribe(new RxSubscriber(){

                    @Override
                    protected void onSuccess(Object o) {
                        onAddSuccess((String) o);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast("添加失败，" + msg);
                    }

                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    protected void onAddSuccess(String relationUserId){
                        showToast("添加好友成功");
                        // Marks the tapped row as added, then posts UpdateFriendEvent so
                        // MyFriendActivity's subscription reloads its list.
                        searchAdapter.markAdded(position);
                        RxBus.getInstance().post(new UpdateFriendEvent());
                    }
                });
    }
}

/*
 * Shows the user's friend list, sorted by initial letter with a letter sidebar, and a search box
 * that filters that list locally. initViews wires the listeners, creates the adapter and calls
 * loadFriends, which fetches the friends from the API, sorts them with sortFriends and hands them
 * to the adapter. onViewReady runs loadFriends again whenever an UpdateFriendEvent is posted on
 * RxBus, which SearchFriendActivity does after adding a friend. The sidebar's visibility is driven
 * by both onGlobalLayout and onTextChanged. onDestroy detaches the keyboard listener, the layout
 * listener and the RxBus subscription.
 */
package com.drarevan.loannote.activity.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelRelativeLayout;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.sylaren.lib.baseui.utils.SizeUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.adapter.FriendListAdapter;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.FriendList;
import com.drarevan.loannote.event.UpdateFriendEvent;
import com.drarevan.loannote.utils.RxBus;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.widget.Sidebar;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The activity registers itself as text watcher, focus, layout, item click, editor action and
 * keyboard listener, so each callback below reacts to the view it was attached to in initViews.
 */
public class MyFriendActivity extends BaseActivity implements TextWatcher,
        View.OnFocusChangeListener, ViewTreeObserver.OnGlobalLayoutListener, AdapterView.OnItemClickListener,
        TextView.OnEditorActionListener, KeyboardUtil.OnKeyboardShowingListener {

    @BindView(R.id.query)
    EditText mQuery;
    @BindView(R.id.floating_header)
    TextView mFloatingHeader;
    @BindView(R.id.listview_contact)
    ListView mListviewContact;
    @BindView(R.id.sidebar)
    Sidebar mSidebar;
    @BindView(R.id.kps_bottom)
    KPSwitchFSPanelRelativeLayout mKpsBottom;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.search_clear)
    ImageButton mSearchClear;

    /**
     * Created in initViews before the first loadFriends call, so every callback that uses it
     * assumes initViews has run; it holds the sorted friends and performs the search filtering.
     */
    private FriendListAdapter friendAdapter;
    /**
     * Kept from KeyboardUtil.attach so removeKeyboardListener can detach it; set back to null
     * after detaching, so a second removal does nothing.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_friend;
    }

    @Override
    protected void initViews(View rootView) {
        titleView.setText("我的好友");
        rightImageView.setImageResource(R.mipmap.ic_add_friend);
        // Pads the add-friend icon by 10dp on each side, converted to pixels for the screen
        // density.
        rightImageView.setPadding(SizeUtils.dp2px(10.0F), SizeUtils.dp2px(10.0F),
                SizeUtils.dp2px(10.0F), SizeUtils.dp2px(10.0F));
        // Makes onGlobalLayout run on every layout pass of the root layout; the registration is
        // removed in onDestroy.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setupKeyboardListener();

        mQuery.setHint("搜索好友");
        mQuery.addTextChangedListener(this);
        mQuery.setOnEditorActionListener(this);
        mQuery.setOnFocusChangeListener(this);

        mSidebar.setListView(mListviewContact);
        mListviewContact.setOnItemClickListener(this);

        friendAdapter = new FriendListAdapter(self, R.layout.item_row_contact);
        mListviewContact.setAdapter(friendAdapter);

        // First load only; later reloads come from UpdateFriendEvent.
        loadFriends();

    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        // reload the list whenever a friend has been added elsewhere
        RxBus.getInstance().addSubscription(this,
                RxBus.getInstance().subscribe(UpdateFriendEvent.class, new Consumer<UpdateFriendEvent>() {
                    @Override
                    public void accept(UpdateFriendEvent updateFriendEvent) throws Exception {
                        loadFriends();
                    }
                }));

    }

    private void loadFriends(){
        // The loading status shown here is removed through the subscriber's hideLoading override.
        showStatusLoading("正在加载中");

        ApiHelper.getApi().getFriends()
                .compose(RxHelper.SchedulersHelper.ioToMain())
                .subscribe(new RxSubscriber<List<FriendList.FriendBean>>() {
                    @Override
                    protected void onSuccess(List<FriendList.FriendBean> list) {
                        // sortFriends sorts the received list in place and returns that same list,
                        // which then replaces the adapter's friends.
                        friendAdapter.setFriends(sortFriends(list));
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showStatusEmpty("请求失败，" + msg);
                    }

                    @Override
                    protected void hideLoading() {
                        hideStatusView();
                    }
                });
    }

    @OnClick({R.id.search_clear, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_clear:
                // Clearing the text fires onTextChanged with empty text, which brings the sidebar
                // back and drops the filter.
                mQuery.getText().clear();
                break;
            case R.id.iv_right:
                // Opens the search screen; a friend added there posts UpdateFriendEvent and so
                // reloads this list.
                startActivity(new Intent(this, SearchFriendActivity.class));
                break;
        }
    }

    @Override
    public void onGlobalLayout() {
        // hide the sidebar while the soft keyboard takes up the screen or a query is typed
        if ((this.mRlRoot.getRootView().getHeight() - this.mRlRoot.getHeight()) > 500) {
            // For example, a root view 1920 px tall over an mRlRoot of 1100 px gives 820 > 500, so
            // the sidebar goes; at 1920 against 1800 the difference is 120, and the sidebar
            // returns only if the query is empty.
            setSidebarVisible(View.GONE);
        } else if (this.mQuery.length() == 0) {
            setSidebarVisible(View.VISIBLE);
        }
    }


    private void setupKeyboardListener() {
        // Attaches the keyboard helper to mKpsBottom with this activity as the listener, so
        // onKeyboardShowing is told when the keyboard opens or closes.
        this.keyboardListener = KeyboardUtil.attach(this.self, this.mKpsBottom, this);
    }

    private void removeKeyboardListener() {
        if (this.keyboardListener != null) {
            KeyboardUtil.detach(this.self, this.keyboardListener);
            this.keyboardListener = null;
        }
    }

    /**
     * Only VISIBLE shows the sidebar. Any other value, including INVISIBLE, hides it with GONE.
     */
    private void setSidebarVisible(int visible) {
        if (visible == View.VISIBLE) {
            this.mSidebar.setVisibility(View.VISIBLE);
        } else {
            this.mSidebar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onKeyboardShowing(boolean isShowing) {
        // Dropping focus when the keyboard closes means the next tap on the query gains focus
        // again and runs onFocusChange's check.
        if (!isShowing) {
            this.mQuery.clearFocus();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While a query is typed the sidebar is hidden and the adapter filters. Empty text
        // restores the sidebar and an empty filter. The clear button uses INVISIBLE so its
        // space is kept.
        if (s.length() > 0) {
            this.mSearchClear.setVisibility(View.VISIBLE);
            setSidebarVisible(View.GONE);
            this.friendAdapter.setContactsHeader(true);
            // Android's Filter runs the filtering off the UI thread, so the results reach the
            // adapter after this call returns.
            this.friendAdapter.getFilter().filter(s);
        } else {
            this.mSearchClear.setVisibility(View.INVISIBLE);
            setSidebarVisible(View.VISIBLE);
            this.friendAdapter.setContactsHeader(false);
            this.filterFriends(false);
        }
    }

    /**
     * With true, the filter text is the current time in milliseconds written as digits; with false
     * it is the empty string.
     */
    private void filterFriends(boolean clearLookup) {
        if (clearLookup) {
            this.friendAdapter.getFilter().filter("" + System.currentTimeMillis());
        } else {
            this.friendAdapter.getFilter().filter("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the editor action unhandled, so the EditText's default handling
        // applies.
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && EmptyUtils.isEmpty(this.friendAdapter.getFriends())) {
            // no friends to search: suppress the keyboard briefly and drop focus
            this.mQuery.setInputType(InputType.TYPE_NULL);
            // After one second, text input is restored and focus is dropped, so the next tap runs
            // this check again.
            this.mQuery.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyFriendActivity.this.mQuery.setInputType(InputType.TYPE_CLASS_TEXT);
                    MyFriendActivity.this.mQuery.clearFocus();
                }
            }, 1000L);
            showToast("当前暂无好友");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int idx, long id) {
        // The friend is looked up through the adapter by the clicked position; an empty result
        // opens nothing.
        FriendList.FriendBean friend = this.friendAdapter.getFriend(idx);
        if(!EmptyUtils.isEmpty(friend)) {
            Intent in = new Intent(this, FriendDetialActivity.class);
            // putExtra only accepts the bean if FriendBean is Serializable or Parcelable.
            in.putExtra("friendBean", friend);
            this.startActivity(in);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the keyboard and layout registrations made in initViews and the RxBus
        // subscription keyed by this activity in onViewReady.
        this.removeKeyboardListener();
        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RxBus.getInstance().unregister(this);
    }


    // sorts by initial letter, "#" last, then by name
    private List<FriendList.FriendBean> sortFriends(List<FriendList.FriendBean> friendBeanList){
        for (FriendList.FriendBean friend : friendBeanList) {
            // Each friend's initial letter is filled in first, because the comparator reads it and
            // calls equals on it.
            FriendList.FriendBean.setUserInitialLetter(friend);
        }
        Collections.sort(friendBeanList, new Comparator<FriendList.FriendBean>() {
            @Override
            public int compare(FriendList.FriendBean lhs, FriendList.FriendBean rhs) {
                // For example, letters B, #, A sort as A, B, #. Equal letters fall back to
                // String.compareTo on the names, a missing name as "null".
                if(lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                    return String.valueOf(lhs.getName()).compareTo(String.valueOf(rhs.getName()));
                } else if("#".equals(lhs.getInitialLetter())) {
                    // lhs is "#" and rhs is not, so lhs sorts after it.
                    return 1;
                } else {
                    return "#".equals(rhs.getInitialLetter())?-1:lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }
            }
        });

        // The same list object, now sorted in place.
        return friendBeanList;
    }

}

/*
 * Lets the user pick one friend from a list loaded from the server and returns that friend to the
 * caller. An optional earlier choice arrives in the intent. The loaded list is sorted by initial
 * letter with "#" last, and the earlier choice is marked in the sorted list. Tapping a row returns
 * that friend under "friend" with RESULT_OK and closes the page.
 */
package com.drarevan.loannote.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.adapter.FriendListAdapter;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.FriendList;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.widget.Sidebar;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseFriendActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@BindView(R.id.listview_contact)
	ListView mListviewContact;
	@BindView(R.id.sidebar)
	Sidebar mSidebar;
	@BindView(R.id.floating_header)
	TextView mFloatingHeader;

	private FriendListAdapter adapter;
	/**
	 * Earlier choice from the "friendBean" extra; it may be null and is used only to preselect a
	 * row.
	 */
	private FriendList.FriendBean selectedFriend;

	@Override
	public int getLayoutId() {
		return R.layout.activity_choose_friend;
	}

	@Override
	protected void initViews(View rootView) {
		titleView.setText("好友列表");

		selectedFriend = getIntent().getParcelableExtra("friendBean");

		// The sidebar is tied to the list view so it can work with the list rows.
		mSidebar.setListView(mListviewContact);
		mListviewContact.setOnItemClickListener(this);
		adapter = new FriendListAdapter(self, R.layout.item_row_contact, true);
		mListviewContact.setAdapter(adapter);

		loadFriends();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The friend is taken from the adapter so the position matches the sorted rows shown on
		// screen.
		FriendList.FriendBean friendBean = adapter.getFriend(position);

		adapter.setSelectedPosition(position);

		// The caller receives the chosen friend in the result intent under the key "friend".
		Intent intent = new Intent();
		intent.putExtra("friend", friendBean);
		setResult(RESULT_OK, intent);

		finish();
	}

	private void loadFriends() {
		showStatusLoading("正在加载中");
		ApiHelper.getApi().getFriends()
				.compose(RxHelper.SchedulersHelper.ioToMain())
				.subscribe(new RxSubscriber<List<FriendList.FriendBean>>() {
					@Override
					protected void hideLoading() {
						hideStatusView();
					}

					@Override
					protected void onSuccess(List<FriendList.FriendBean> response) {
						// Java evaluates arguments left to right, and sortFriends sorts the same
						// list in place. findSelectedPosition therefore scans the sorted order, so
						// its index matches the adapter's rows.
						adapter.setFriendsAndSelection(sortFriends(response), findSelectedPosition(response));
					}

					@Override
					protected void onFailure(String message) {
						showToast("请求失败," + message);
					}
				});
	}

	private int findSelectedPosition(List<FriendList.FriendBean> friendBeans) {
		// Returns -1 when there is no list or no earlier choice, and also when no id matches.
		if (EmptyUtils.isEmpty(friendBeans) || EmptyUtils.isEmpty(selectedFriend)) {
			return -1;
		}

		for (int i = 0;i<friendBeans.size();i++){
			FriendList.FriendBean friendBean=friendBeans.get(i);

			// Friends are matched by relation user id rather than by object identity, because the
			// earlier choice comes from the intent, not from this list.
			if (selectedFriend.getRelationUserId().equals(friendBean.getRelationUserId())){
				return i;
			}
		}

		return -1;
	}

	private List<FriendList.FriendBean> sortFriends(List<FriendList.FriendBean> friendBeans){
		for (FriendList.FriendBean friendBean : friendBeans) {
			// Initial letters are filled in before sorting because compareFriends reads them.
			FriendList.FriendBean.setUserInitialLetter(friendBean);
		}

		// Collections.sort is stable and works in place, so equal entries keep their server order
		// and the list passed in is the one that is returned.
		Collections.sort(friendBeans, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				return compareFriends((FriendList.FriendBean) o1, (FriendList.FriendBean) o2);
			}

			// Friends are ordered by initial letter with "#" last, and by name when letters tie, a
			// missing name as "null". For example, A and B come before #.
			public int compareFriends(FriendList.FriendBean user1, FriendList.FriendBean user2) {
				// 判断昵称的首个字母
				// 首个字母相同，则比较名称；"#" 排在最后
				return user1.getInitialLetter().equals(
						user2.getInitialLetter()) ? String.valueOf(user1.getName())
						.compareTo(String.valueOf(user2.getName()))
						: "#".equals(user1.getInitialLetter()) ? 1
						: "#".equals(user2.getInitialLetter()) ? -1
						: user1.getInitialLetter().compareTo(
						user2.getInitialLetter());
			}
		});

		return friendBeans;
	}
}

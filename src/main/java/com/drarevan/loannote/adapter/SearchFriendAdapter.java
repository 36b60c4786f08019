/*
 * Binds friend-search results, held by the base adapter, into rows that differ for users with and
 * without real-name data. Rows with real-name data show the name, masked phone, gender icon, age
 * and address, plus either an added label or an add button. The add button hands the row position
 * and bean to addFriendListener. After a request is made, the caller uses markAdded to set the
 * bean's added flag and redraw only that row.
 */
package com.drarevan.loannote.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylaren.lib.baseui.refresh.BaseRvAdapter;
import com.sylaren.lib.baseui.refresh.BaseRvViewHolder;
import com.drarevan.loannote.R;
import com.drarevan.loannote.bean.SearchFriendBean;
import com.drarevan.loannote.utils.StringUtils;

public class SearchFriendAdapter
		extends BaseRvAdapter<SearchFriendBean, RecyclerView.ViewHolder>
{
	/**
	 * Optional; with none set, the add button gets no click handler.
	 */
	private addFriendListener addFriendListener;

	public void setAddFriendListener(SearchFriendAdapter.addFriendListener addFriendListener)
	{
		this.addFriendListener = addFriendListener;
	}

	/**
	 * 标记好友已申请
	 */
	public void markAdded(int position)
	{
		// Accepts positions 0 to size-1 only: with 3 items, position 3 or -1 is ignored without
		// error.
		if (position >= 0 && position <= items.size() - 1)
		{
			// Changes the bean in place, so the flag survives later rebinds of the row.
			items.get(position).setAdd(true);
			notifyItemChanged(position);
		}
	}

	@Override
	public ViewHolder createViewHolder(LayoutInflater inflater,
	                                   ViewGroup parent, int viewType)
	{
		return new ViewHolder(
				inflater.inflate(R.layout.item_search_friend, parent, false));
	}

	@Override
	public void bindItem(RecyclerView.ViewHolder holder, final int position,
	                     final SearchFriendBean bean)
	{
		// The cast holds because createViewHolder builds only this holder type.
		ViewHolder viewHolder = (ViewHolder) holder;
		if (bean.getRealName() == null) // 未实名认证
		{
			viewHolder.mLlUserDesp.setVisibility(View.GONE);
			viewHolder.mTvNoCheck.setVisibility(View.VISIBLE);
			// Unverified users show the masked phone in the name field, and their row shows
			// neither the added label nor the add button.
			viewHolder.mTvUserName.setText(StringUtils.maskPhoneNumber(bean.getPhone()));
			viewHolder.mTvPhone.setVisibility(View.GONE);
			viewHolder.mTvIsAdd.setVisibility(View.GONE);
			viewHolder.mTvAddFriend.setVisibility(View.GONE);
		}
		else
		{
			// Every visibility is set in both branches because a recycled holder may have shown
			// the other kind of row.
			viewHolder.mLlUserDesp.setVisibility(View.VISIBLE);
			viewHolder.mTvNoCheck.setVisibility(View.GONE);
			viewHolder.mTvPhone.setVisibility(View.VISIBLE);
			// Any gender other than "男" (male) gets the girl icon.
			viewHolder.mIvUserSex.setImageResource(bean.getGender().equals("男") ?
					R.mipmap.ic_sex_man : R.mipmap.ic_sex_girls);
			// Age comes first, then the address: age 25 gives "25周岁 " followed by the address.
			viewHolder.mTvUserDesp.setText(
					String.format("%s周岁 %s", bean.getRealName().getAge(),
							bean.getRealName().getAddress()));

			viewHolder.mTvUserName.setText(bean.getName());
			viewHolder.mTvPhone.setText(StringUtils.maskPhoneNumber(bean.getPhone()));

			// The added flag chooses which of the two mutually exclusive views is shown.
			if (bean.isAdd())
			{
				viewHolder.mTvIsAdd.setVisibility(View.VISIBLE);
				viewHolder.mTvAddFriend.setVisibility(View.GONE);
			}
			else
			{
				viewHolder.mTvIsAdd.setVisibility(View.GONE);
				viewHolder.mTvAddFriend.setVisibility(View.VISIBLE);
			}

			if (addFriendListener != null)
			{
				viewHolder.mTvAddFriend.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Passes the bind-time position, which is the value markAdded expects
						// back.
						addFriendListener.onAddFriend(position, bean);
					}
				});
			}
		}
	}

	static class ViewHolder
			extends BaseRvViewHolder
	{
		@BindView(R.id.tv_user_name)
		TextView mTvUserName;
		@BindView(R.id.tv_phone)
		TextView mTvPhone;
		@BindView(R.id.iv_user_sex)
		ImageView mIvUserSex;
		@BindView(R.id.tv_user_desp)
		TextView mTvUserDesp;
		@BindView(R.id.ll_user_desp)
		LinearLayout mLlUserDesp;
		@BindView(R.id.tv_no_check)
		TextView mTvNoCheck;
		@BindView(R.id.tv_is_add)
		TextView mTvIsAdd;
		@BindView(R.id.tv_add_friend)
		TextView mTvAddFriend;

		public ViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public interface addFriendListener
	{
		void onAddFriend(int position, SearchFriendBean bean);
	}
}

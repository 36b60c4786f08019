/*
 * Feeds a RecyclerView of loan-note rows in one of two modes fixed at construction: mode 1 shows
 * the user's own records, and any other mode shows friend records. Each mode keeps its own list.
 * getItemCount, onBindViewHolder and clearRecords read only the list for the current mode, while
 * the set and add methods replace or append to a list and notify the view. Binding maps bean
 * fields onto one shared row layout and turns status codes into Chinese labels. Row clicks go to
 * the listener's mine or friend callback with the row position.
 */
package com.drarevan.loannote.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylaren.lib.baseui.refresh.BaseRvViewHolder;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.bean.FriendLoanNoteBean;
import com.drarevan.loannote.bean.MineLoanNoteBean;
import com.drarevan.loannote.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeChildAdapter
		extends RecyclerView.Adapter<HomeChildAdapter.ViewHolder>
{
	/**
	 * Optional; while null, bound rows get no click handler.
	 */
	private onItemClickListener itemClickListener;
	private List<MineLoanNoteBean.RecordBean> mineRecords;
	private List<FriendLoanNoteBean.RecordBean> friendRecords;

	private int loanType = 1; // 1 我的，2 朋友圈

	public List<MineLoanNoteBean.RecordBean> getMineRecords()
	{
		return mineRecords;
	}

	public List<FriendLoanNoteBean.RecordBean> getFriendRecords()
	{
		return friendRecords;
	}

	/**
	 * The mode is assigned only here, so one adapter instance serves a single list for its whole
	 * life.
	 */
	public HomeChildAdapter(int type)
	{
		loanType = type;
	}

	/**
	 * Besides storing the listener, installs new empty lists for both modes. The add methods need
	 * a non-null list, which comes from this call or from the matching setter.
	 */
	public void setItemClickListener(onItemClickListener listener)
	{
		this.itemClickListener = listener;
		mineRecords = new ArrayList<>();
		friendRecords = new ArrayList<>();
	}

	/**
	 * Clears and notifies only when the current mode's list holds entries, so an empty or null
	 * list causes no redraw. A mode other than 1 or 2 is left untouched.
	 */
	public void clearRecords()
	{
		if (loanType == 1)
		{
			if (mineRecords != null && !mineRecords.isEmpty())
			{
				mineRecords.clear();
				notifyDataSetChanged();
			}
		}
		else if (loanType == 2)
		{
            if (friendRecords != null && !friendRecords.isEmpty())
			{
				friendRecords.clear();
				notifyDataSetChanged();
			}
		}
	}

	// 我的
	public void setMineRecords(List<MineLoanNoteBean.RecordBean> mineRecords)
	{
		// Stores the caller's list reference itself. A null list is accepted, and getItemCount
		// then reports 0 rows.
		this.mineRecords = mineRecords;
		notifyDataSetChanged();
	}

	/**
	 * Appends at the end and announces just the new range: with 5 rows and 3 new records, rows 5
	 * to 7 are inserted. The start comes from getItemCount, which counts the current mode's list.
	 * Input that EmptyUtils reports as empty is ignored.
	 */
	public void addMineRecords(List<MineLoanNoteBean.RecordBean> records)
	{
		if (!EmptyUtils.isEmpty(records))
		{
			int start = getItemCount();
			this.mineRecords.addAll(records);
			notifyItemRangeInserted(start, records.size());
		}
	}

	// 朋友圈
	public void setFriendRecords(List<FriendLoanNoteBean.RecordBean> friendRecords)
	{
		this.friendRecords = friendRecords;
		notifyDataSetChanged();
	}

	/**
	 * Same append-and-notify-range logic as addMineRecords, applied to the friend list.
	 */
	public void addFriendRecords(List<FriendLoanNoteBean.RecordBean> records)
	{
		if (!EmptyUtils.isEmpty(records))
		{
			int start = getItemCount();
			this.friendRecords.addAll(records);
			notifyItemRangeInserted(start, records.size());
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Every row in either mode uses the same item layout. It is inflated without attaching so
		// RecyclerView can attach it itself.
		return new ViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_home_child, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position)
	{
		if (loanType == 1)
		{
			// Here position indexes the mine list. If EmptyUtils reports the bean as empty,
			// binding returns early and the holder keeps whatever it showed last.
			final MineLoanNoteBean.RecordBean mineBean = mineRecords.get(position);
			if (EmptyUtils.isEmpty(mineBean))
			{
				return;
			}
			// Visibility is set both ways because holders are recycled between rows.
			holder.mIvExamTag.setVisibility(mineBean.isExample() ? View.VISIBLE : View.GONE);
			holder.mTvUserName.setText(mineBean.getBorrower());
			holder.mTvItemTag.setText(mineBean.getLoanUsage());
			holder.mTvMoneyAmount.setText(String.valueOf(mineBean.getLoanAmount()));
			// Loan length gets a day suffix: 30 becomes "30天".
			holder.mTvMidCenterDesp.setText(String.format("%s天", mineBean.getLoanLong()));
			// The top-right text is non-blank only for overdue status 11.
			holder.mTvTopRightDesp.setText(getOverdueText(mineBean.getOverdueStatus()));
			holder.mTvMidRightDesp.setText(getStatusText(mineBean));
			// The bottom-right text is the repayment date from DataUtils followed by a "before"
			// suffix.
			holder.mTvBtmRightDesp.setText(
					String.format("%s前", DataUtils.formatDate(mineBean.getRepaymentTime())));

			// The amount tag appears only for records of type "supplement". The literal comes
			// first, so a null type just hides the tag.
			holder.mIvAmountTag.setVisibility(
					"supplement".equals(mineBean.getType()) ? View.VISIBLE : View.GONE);

			if (itemClickListener != null)
			{
				holder.itemView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Reports the position captured at bind time.
						itemClickListener.onMineItemClick(position);
					}
				});
			}
		}
		else
		{
			// Every mode other than 1 lands here and reads the friend list.
			final FriendLoanNoteBean.RecordBean friendBean = friendRecords.get(position);
			if (EmptyUtils.isEmpty(friendBean))
			{
				return;
			}

			holder.mIvExamTag.setVisibility(friendBean.isExample() ? View.VISIBLE : View.GONE);
			holder.mTvUserName.setText(friendBean.getBorrower());
			holder.mTvItemTag.setText(friendBean.getLoanUsage());
			holder.mTvMoneyAmount.setText(String.valueOf(friendBean.getLoanAmount()));
			holder.mTvMidCenterDesp.setText(String.format("%s天", friendBean.getLoanLong()));
			// The annual rate gets a percent sign, e.g. 24 becomes "24%".
			holder.mTvMidRightDesp.setText(
					String.valueOf(friendBean.getAnnualInterestRate() + "%"));

			// In friend mode the amount tag and the top-right text are hidden but keep their
			// layout space.
			holder.mIvAmountTag.setVisibility(View.INVISIBLE);
			holder.mTvTopRightDesp.setVisibility(View.INVISIBLE);

			if (itemClickListener != null)
			{
				holder.itemView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						itemClickListener.onFriendItemClick(position);
					}
				});
			}
		}
	}

	/**
	 * Maps a record status to a label. -1 means awaiting payment; 0 and 2 both mean awaiting
	 * confirmation. For 1, "BORROWER" gives awaiting repayment and any other side gives awaiting
	 * collection. Then 3 is awaiting write-off, 4 rejected, 5 disputed, 6 settled, 7 settled after
	 * overdue, 8 expired and 11 overdue; anything else is unknown.
	 */
	private String getStatusText(MineLoanNoteBean.RecordBean bean)
	{
		int status = bean.getStatus();
		if (status == -1) return "待支付";
		else if (status == 0) return "待确认";
		else if (status == 1)
			return bean.getCurrentLoanType().equals("BORROWER") ? "待还款" : "待收款";
		else if (status == 2) return "待确认";
		else if (status == 3) return "待勾销";
		else if (status == 4) return "被驳回";
		else if (status == 5) return "存争议";
		else if (status == 6) return "已结清";
		else if (status == 7) return "逾期已结清";
		else if (status == 8) return "已失效";
		else if (status == 11) return "已逾期";
		else return "未知";
	}

	/**
	 * Only code 11 yields text ("已逾期"); every other value gives an empty string.
	 */
	private String getOverdueText(int overdueStatus)
	{
		if (overdueStatus == 11) return "已逾期";
		return "";
	}

	@Override
	public int getItemCount()
	{
		// Mode 1 counts mine records, and every other mode counts friend records.
		if (loanType == 1)
		{
			return mineRecords != null  // mineRecords == null有可能出现
					? mineRecords.size() : 0;
		}
		else
		{
			return friendRecords != null ? friendRecords.size() : 0;
		}
	}

	/**
	 * Holder for the shared row. ButterKnife.bind in its constructor fills the annotated fields
	 * before any binding uses them.
	 */
	static class ViewHolder
			extends BaseRvViewHolder
	{
		@BindView(R.id.line_left)
		View mLineLeft;
		@BindView(R.id.tv_user_name)
		TextView mTvUserName;
		@BindView(R.id.tv_item_tag)
		TextView mTvItemTag;
		@BindView(R.id.tv_top_right_desp)
		TextView mTvTopRightDesp;
		@BindView(R.id.tv_money_amount)
		TextView mTvMoneyAmount;
		@BindView(R.id.iv_amount_tag)
		ImageView mIvAmountTag;
		@BindView(R.id.iv_exam_tag)
		ImageView mIvExamTag;
		@BindView(R.id.tv_mid_center_desp)
		TextView mTvMidCenterDesp;
		@BindView(R.id.tv_mid_right_desp)
		TextView mTvMidRightDesp;
		@BindView(R.id.tv_btm_left_desp)
		TextView mTvBtmLeftDesp;
		@BindView(R.id.tv_bottom_right_desp)
		TextView mTvBtmRightDesp;

		public ViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Each mode has its own entry point. The position is the one captured when the row was bound.
	 */
	public interface onItemClickListener
	{
		void onMineItemClick(int position);

		void onFriendItemClick(int position);
	}
}

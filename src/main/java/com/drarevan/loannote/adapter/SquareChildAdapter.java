/*
 * Shows loan-plaza borrow records, supplied through the base adapter, as list rows. Each record
 * fills in the borrower, usage, amount, loan length in days and annual rate. There is no click
 * handling in this adapter.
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

import com.sylaren.lib.baseui.refresh.BaseRvAdapter;
import com.sylaren.lib.baseui.refresh.BaseRvViewHolder;
import com.drarevan.loannote.R;
import com.drarevan.loannote.bean.PlazaBorrowBean;

/**
 * @description: 借条广场
 */

public class SquareChildAdapter
		extends BaseRvAdapter<PlazaBorrowBean.RecordBean, RecyclerView.ViewHolder>
{
	/**
	 * Uses one layout for every view type. It is inflated without attaching because RecyclerView
	 * attaches it itself.
	 */
	@Override
	public ViewHolder createViewHolder(LayoutInflater inflater,
	                                   ViewGroup parent, int viewType)
	{
		return new ViewHolder(
				inflater.inflate(R.layout.item_square_child, parent, false));
	}

	@Override
	public void bindItem(RecyclerView.ViewHolder holder, final int position,
	                     final PlazaBorrowBean.RecordBean bean)
	{
		// The cast holds because createViewHolder builds only this holder type.
		ViewHolder viewHolder = (ViewHolder) holder;
		viewHolder.mTvUserName.setText(bean.getBorrower());
		viewHolder.mTvItemTag.setText(bean.getLoanUsage());
		viewHolder.mTvMoneyAmount.setText(String.valueOf(bean.getLoanAmount()));
		// Loan length gets a day suffix: 90 becomes "90天".
		viewHolder.mTvMidCenterDesp.setText(String.format("%s天", bean.getLoanLong()));
		// Here the rate goes in the top-right text, e.g. 12 becomes "12%".
		viewHolder.mTvTopRightDesp.setText(
				String.valueOf(bean.getAnnualInterestRate() + "%"));
	}

	/**
	 * ButterKnife.bind in the constructor fills these annotated fields before bindItem reads them.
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
		@BindView(R.id.tv_mid_center_desp)
		TextView mTvMidCenterDesp;
		@BindView(R.id.tv_mid_right_desp)
		TextView mTvMidRightDesp;
		@BindView(R.id.tv_btm_left_desp)
		TextView mTvBtmLeftDesp;

		public ViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}

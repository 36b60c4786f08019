/*
 * Shows a list of bank cards, one row per BankBean. createViewHolder inflates the row layout and
 * the holder binds its views; bindItem then fills them from the bean at that position. Each row
 * gets one of four background shapes chosen by its position, so the backgrounds repeat in a fixed
 * cycle down the list.
 */
package com.drarevan.loannote.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylaren.lib.baseui.refresh.BaseRvAdapter;
import com.sylaren.lib.baseui.refresh.BaseRvViewHolder;
import com.drarevan.loannote.R;
import com.drarevan.loannote.bean.BankBean;

/**
 * 银行卡列表适配器
 */

public class BankListAdapter extends BaseRvAdapter<BankBean, BankListAdapter.ViewHolder> {

    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_bank_list, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, BankBean data) {
        setItemBackground(holder, position);
        // GONE rather than INVISIBLE, so a non-default card leaves no space for the marker. It is
        // set on every bind because a reused holder may still show the previous card's state.
        holder.mTvBankDefault.setVisibility(data.isUseDefault() ? View.VISIBLE : View.GONE);

        holder.mTvBankNumber.setText(data.getBankCard());
        holder.mTvBankName.setText(data.getBankName());


    }

    /**
     * position % 4 picks the shape. For example, position 6 gives 2 and so the third shape, while
     * positions 0, 4 and 8 all share the first.
     */
    private void setItemBackground(ViewHolder holder, int position) {
        switch (position % 4) {
            case 0:
                holder.mRlItemView.setBackgroundResource(R.drawable.bg_shape_bank_list_09b58f);
                break;
            case 1:
                holder.mRlItemView.setBackgroundResource(R.drawable.bg_shape_bank_list_179bd4);
                break;
            case 2:
                holder.mRlItemView.setBackgroundResource(R.drawable.bg_shape_bank_list_0dbb39);
                break;
            case 3:
                holder.mRlItemView.setBackgroundResource(R.drawable.bg_shape_bank_list_f58b23);
                break;
        }
    }

    static class ViewHolder extends BaseRvViewHolder {

        @BindView(R.id.tv_bank_type)
        TextView mTvBankType;
        @BindView(R.id.tv_bank_default)
        TextView mTvBankDefault;
        @BindView(R.id.tv_bank_name)
        TextView mTvBankName;
        @BindView(R.id.tv_bank_number)
        TextView mTvBankNumber;
        @BindView(R.id.rl_item_view)
        RelativeLayout mRlItemView;

        /**
         * ButterKnife.bind fills the annotated fields from itemView, so they are set before
         * bindItem reads them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows transaction records in a RecyclerView built on BaseRvAdapter. The base class calls
 * createViewHolder and bindItem, and these forward to the typed createRecordViewHolder and
 * bindRecord. Each row inflates item_trans_record, gets its TextViews through ButterKnife, and
 * shows the item name, the creation time, a signed amount and the balance.
 */
package com.drarevan.loannote.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylaren.lib.baseui.refresh.BaseRvAdapter;
import com.sylaren.lib.baseui.refresh.BaseRvViewHolder;
import com.drarevan.loannote.R;
import com.drarevan.loannote.bean.TransRecordBean;

public class TransRecordAdapter extends BaseRvAdapter {
    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return createRecordViewHolder(inflater,parent,viewType);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Object recordsBean) {
        // The casts hold only if every holder came from createViewHolder and every item is a
        // TransRecordBean.RecordsBean; anything else throws ClassCastException here.
        bindRecord((ViewHolder) holder,position,(TransRecordBean.RecordsBean) recordsBean);
    }



    public ViewHolder createRecordViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Passing false leaves the inflated row detached from the parent, because RecyclerView
        // attaches rows itself.
        return new ViewHolder(inflater.inflate(R.layout.item_trans_record,parent,false));
    }


    public void bindRecord(ViewHolder holder, int position, TransRecordBean.RecordsBean recordsBean) {
        holder.mTvTitle.setText(recordsBean.getItemName());
        holder.mTvTime.setText(recordsBean.getCreateTime());
        // Only a type of exactly "subtract" gets a minus sign; every other type, null included,
        // gets a plus. For example, amount 50 with type "subtract" gives "-50", and with any other
        // type it gives "+50".
        String amount = ("subtract".equals(recordsBean.getType())?"-":"+")+recordsBean.getAmount();
        holder.mTvRightAmount.setText(amount);
        holder.mTvRightDesp.setText(recordsBean.getBalance());
    }




    static class ViewHolder extends BaseRvViewHolder{
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_right_amount)
        TextView mTvRightAmount;
        @BindView(R.id.tv_right_desp)
        TextView mTvRightDesp;
    }
}

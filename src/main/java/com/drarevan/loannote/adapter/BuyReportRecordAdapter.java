/*
 * Shows buy-report records as rows that all use one layout. The base adapter's generic create and
 * bind hooks forward to typed methods, which inflate the row and fill its title, time and amount
 * from a RecordBean.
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
import com.drarevan.loannote.bean.BuyReportRecordBean.RecordBean;

public class BuyReportRecordAdapter extends BaseRvAdapter {

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same layout.
        return createItemHolder(inflater,parent,viewType);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int realPosition, Object item) {
        // The casts require every item to be a RecordBean and every holder to come from
        // createItemHolder.
        bindRecord((ViewHolder) viewHolder, realPosition, (RecordBean) item);
    }

    static class ViewHolder extends BaseRvViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_desp)
        TextView mTvDesp;
        @BindView(R.id.tv_right)
        TextView mTvRight;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ViewHolder createItemHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.item_buy_report_record, parent, false);
        return new ViewHolder(view);
    }

    public void bindRecord(ViewHolder holder, int position, RecordBean bean) {
        // A count of 3 shows as "3份" and an amount of 12.5 as "-12.5"; the amount always gets a
        // leading minus sign.
        holder.mTvTitle.setText(String.format("%s份", bean.getCount()));
        holder.mTvDesp.setText(bean.getCreateTime());
        holder.mTvRight.setText(String.format("-%s", bean.getAmount()));
    }

}

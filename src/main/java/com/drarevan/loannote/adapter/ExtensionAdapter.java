/*
 * Shows extension records, one row layout each. The base adapter's generic hooks forward to typed
 * methods, and bindItem writes the amount, annual rate, days and formatted due time from an
 * ExtensionListBean. Only the first row shows the title block, so the rows read as one table under
 * a single header.
 */
package com.drarevan.loannote.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylaren.lib.baseui.refresh.BaseRvAdapter;
import com.sylaren.lib.baseui.refresh.BaseRvViewHolder;
import com.drarevan.loannote.R;
import com.drarevan.loannote.bean.ExtensionListBean;
import com.drarevan.loannote.utils.DataUtils;

public class ExtensionAdapter extends BaseRvAdapter {

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return createItemHolder(inflater, parent, viewType);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int realPosition, Object item) {
        // The casts require every item to be an ExtensionListBean and every holder to come from
        // createItemHolder.
        bindItem((ViewHolder) viewHolder, realPosition, (ExtensionListBean) item);
    }

    static class ViewHolder extends BaseRvViewHolder {
        @BindView(R.id.ll_title)
        LinearLayout mLlTitle;
        @BindView(R.id.tv_amount)
        TextView mTvAmount;
        @BindView(R.id.tv_rate)
        TextView mTvRate;
        @BindView(R.id.tv_days)
        TextView mTvDays;
        @BindView(R.id.tv_time)
        TextView mTvTime;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ViewHolder createItemHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_extension_list, parent, false));
    }

    public void bindItem(ViewHolder holder, int realPosition, ExtensionListBean bean) {
        // Visibility is set on every bind because a holder recycled from row 0 would otherwise
        // keep its header.
        holder.mLlTitle.setVisibility(realPosition == 0 ? View.VISIBLE : View.GONE);
        holder.mTvAmount.setText(String.valueOf(bean.getAmount()));
        // The percent sign is appended before the conversion, so a rate of 12 shows as "12%".
        holder.mTvRate.setText(String.valueOf(bean.getAnnualInterestRate() + "%"));
        holder.mTvDays.setText(String.valueOf(bean.getDays()));
        holder.mTvTime.setText(DataUtils.formatDate(bean.getDueTime()));
    }

}

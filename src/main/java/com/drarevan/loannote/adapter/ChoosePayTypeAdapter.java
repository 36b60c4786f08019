/*
 * Lists pay types with a check icon on the chosen row. Selection lives in each PayType's checked
 * flag. selectIndex and selectByType clear every flag, check one item and refresh the whole list,
 * and getSelectedType maps the first checked item back to a type code. Each bind shows the icon
 * only for a checked item and greys out the title of a disabled one.
 */
package com.drarevan.loannote.adapter;

import android.graphics.Color;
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
import com.drarevan.loannote.bean.PayTypeBean.PayType;

public class ChoosePayTypeAdapter extends BaseRvAdapter {

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return createItemHolder(inflater,parent,viewType);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int realPosition, Object item) {
        bindItem((ViewHolder) viewHolder, realPosition, (PayType) item);
    }


    static class ViewHolder extends BaseRvViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.iv_choose)
        ImageView mIvChoose;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void selectIndex(int position) {
        for (Object type : items) {
            ((PayType) type).setChecked(false);
        }
        ((PayType) items.get(position)).setChecked(true);
        // A full refresh is used because any row may have lost its check.
        notifyDataSetChanged();
    }

    public void selectByType(int type) {
        for (Object item : items) {
            ((PayType) item).setChecked(false);
        }
        // Type 2 checks the first item and type 1 the second, so type 1 needs at least two items;
        // any other code leaves no item checked.
        if (type == 2) {
            ((PayType) items.get(0)).setChecked(true);
        } else if (type == 1) {
            ((PayType) items.get(1)).setChecked(true);
        }
        notifyDataSetChanged();
    }

    /**
     * The first item stands for type 2, any other for type 1; 2 when nothing is checked.
     */
    public int getSelectedType() {
        // Example: with the second item checked this returns 1, and selectByType(1) checks that
        // item again. With none checked it returns 2, which selectByType would turn into checking
        // the first item.
        for (int i = 0; i < items.size(); i++) {
            PayType item = (PayType) items.get(i);
            if (item.isChecked()) {
                return i == 0 ? 2 : 1;
            }
        }
        return 2;
    }

    public ViewHolder createItemHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pay_type, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position, PayType type) {
        holder.mTvTitle.setText(type.getTitle());
        // The enabled flag only changes the title color here.
        if (type.isInEnable()) {
            holder.mTvTitle.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.mTvTitle.setTextColor(Color.parseColor("#B4B4B4"));
        }
        holder.mIvChoose.setVisibility(type.isChecked() ? View.VISIBLE : View.GONE);
    }


}

/*
 * Lists names for a choose-user dialog and keeps one selected index. setSelectedIndex moves the
 * checked flag from the previous index to the new one and redraws both rows. bindItem derives each
 * row's background and text color from that flag, and getSelectedName reads the name at the
 * selected index.
 */
package com.drarevan.loannote.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylaren.lib.baseui.refresh.BaseRvAdapter;
import com.sylaren.lib.baseui.refresh.BaseRvViewHolder;
import com.drarevan.loannote.R;

public class ChooseLoanUserDialogAdapter extends BaseRvAdapter {
    /**
     * Starts at 0, while no bean is marked checked until setSelectedIndex is first called.
     */
    private int selectedIndex = 0;

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return createItemHolder(inflater,parent,viewType);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int realPosition, Object item) {
        bindItem((ViewHolder) viewHolder, realPosition, (ChooseLoanUserBean) item);
    }

    public static class ViewHolder extends BaseRvViewHolder {
        private TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_type);
        }
    }

    public static class ChooseLoanUserBean {
        boolean checked = false;
        String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

    }

    public String getSelectedName() {
        return ((ChooseLoanUserBean) items.get(selectedIndex)).getName();
    }

    public void setSelectedIndex(int selectedIndex) {
        ((ChooseLoanUserBean) items.get(this.selectedIndex)).setChecked(false);
        ((ChooseLoanUserBean) items.get(selectedIndex)).setChecked(true);
        // The old row is unchecked before the new one is checked, so passing the current index
        // leaves it checked. Only these two rows are notified, so only they rebind.
        notifyItemChanged(this.selectedIndex);
        notifyItemChanged(selectedIndex);
        // Updated last because the lines above still need the previous index.
        this.selectedIndex = selectedIndex;
    }

    public ViewHolder createItemHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_choose_loan_user, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position, ChooseLoanUserBean bean) {
        holder.nameView.setText(bean.name);
        // Background and color are both set on every bind, since a recycled holder may still show
        // another row's checked state.
        holder.nameView.setBackgroundResource(bean.checked ? R.mipmap.ic_choose_loan_check : R.mipmap.ic_choose_loan_normal);
        holder.nameView.setTextColor(Color.parseColor(bean.checked ? "#666666" : "#999999"));
    }


}

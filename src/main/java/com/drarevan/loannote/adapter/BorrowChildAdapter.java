/*
 * Lists loan notes, one row per RecordsBean, showing the borrower, amount, usage tag, and creation
 * and due dates. It also turns the numeric status into a label. Statuses of 3 or lower share one
 * set of colors for the label, the left line and the usage tag, and higher statuses use another,
 * so those rows stand apart from the rest. The role given at construction changes only the label
 * for status 1.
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
import com.drarevan.loannote.bean.BorrowDataBean;
import com.drarevan.loannote.utils.DataUtils;

/**
 * 借条列表适配器
 */

public class BorrowChildAdapter extends BaseRvAdapter<BorrowDataBean.RecordsBean, BorrowChildAdapter.ViewHolder> {

    /**
     * Read only by getStatusText, where 17 picks one of the two labels for status 1. The
     * constructor always overwrites this initial value.
     */
    public int role = 17;

    public BorrowChildAdapter(int role) {
        this.role = role;
    }

    @Override
    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_borrow_child, parent, false));
    }

    @Override
    public void bindItem(ViewHolder holder, int position, BorrowDataBean.RecordsBean data) {
        holder.mTvUserName.setText(data.getBorrower());
        holder.mTvMoneyAmount.setText(String.valueOf(data.getLoanAmount()));
        // The same status <= 3 test below drives the label color, line color, tag background and
        // tag text color. A status from -1 through 3 gets the first of each pair, and 4 or above
        // gets the second.
        holder.mTvTopRightDesp.setText(getStatusText(data.getStatus()));
        holder.mTvTopRightDesp.setTextColor(Color.parseColor(
                data.getStatus() <= 3 ? "#ff7d00" : "#D4D5D8"));
        holder.mLineLeft.setBackgroundColor(Color.parseColor(
                data.getStatus() <= 3 ? "#ff7d00" : "#D4D5D8"));

        holder.mTvItemTag.setText(data.getLoanUsage());
        holder.mTvItemTag.setBackgroundResource(
                data.getStatus() <= 3 ? R.drawable.bg_home_child_tag : R.drawable.bg_home_child_normal_tag);
        holder.mTvItemTag.setTextColor(Color.parseColor(
                data.getStatus() <= 3 ? "#7CAFED" : "#d4d5d8"));

        // Only a type exactly equal to "supplement" shows the amount tag; null or any other type
        // hides it. Calling equals on the literal means a null type simply yields false.
        holder.mIvAmountTag.setVisibility("supplement".equals(data.getType()) ?
                View.VISIBLE : View.GONE);
        // Both dates pass through DataUtils.formatDate before being placed after their fixed
        // Chinese prefixes for the lending date and the due date.
        holder.mTvBottomRightDesp.setText(String.format("借出日期：%s", DataUtils.formatDate(data.getCreateTime())));
        holder.mTvMidRightDesp.setText(String.format("到期日期：%s", DataUtils.formatDate(data.getDueTime())));
    }


    /**
     * Maps status codes -1 through 8, and 11, to fixed labels. 9, 10 and every other value fall
     * through to the final label, which means unknown. For status 1 the label also depends on
     * role: role 17 gives the repayment-pending label, and any other role gives the
     * collection-pending label.
     */
    private String getStatusText(int status) {


        return status == -1 ? "待支付" :
                status == 0 ? "待确认" :
                        status == 1 ? (role == 17 ? "待还款" : "待收款") :
                                status == 2 ? "已发送" :
                                        status == 3 ? "待勾销" :
                                                status == 4 ? "被驳回" :
                                                        status == 5 ? "存争议" :
                                                                status == 6 ? "已结清" :
                                                                        status == 7 ? "逾期已结清" :
                                                                                status == 8 ? "已失效" :
                                                                                        status == 11 ? "已逾期" : "未知";
    }

    static class ViewHolder extends BaseRvViewHolder {
        @BindView(R.id.line_left)
        View mLineLeft;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_item_tag)
        TextView mTvItemTag;
        @BindView(R.id.tv_money_amount)
        TextView mTvMoneyAmount;
        @BindView(R.id.iv_amount_tag)
        ImageView mIvAmountTag;
        @BindView(R.id.tv_btm_left_desp)
        TextView mTvBtmLeftDesp;
        @BindView(R.id.tv_top_right_desp)
        TextView mTvTopRightDesp;
        @BindView(R.id.tv_mid_right_desp)
        TextView mTvMidRightDesp;
        @BindView(R.id.tv_bottom_right_desp)
        TextView mTvBottomRightDesp;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here, right after super, means every annotated field is set before bindItem
            // writes to it.
            ButterKnife.bind(this, itemView);
        }
    }
}

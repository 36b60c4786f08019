/*
 * Lists purchase options for reports, drawing position 0 with a distinct header row and every
 * other position with a regular row. getItemViewType decides the row kind and createViewHolder
 * inflates the matching layout. bindItem casts the holder back by calling getItemViewType again,
 * so the two must agree. The header lets the user pick a count from 1 to 10, which is held only in
 * its count text view. A buy tap on either row reports item, count and amount through the optional
 * onBuyListener, and unparsable numbers from the bean count as 0.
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
import com.drarevan.loannote.bean.BuyReportListBean;

/**
 * 购买报告神器-适配器
 */

public class BuyReportAdapter extends BaseRvAdapter<BuyReportListBean, RecyclerView.ViewHolder> {

    /**
     * Only the two distinct values matter: they tag the row kind that getItemViewType returns and
     * createViewHolder switches on.
     */
    private final int typeTop = 0x01;
    private final int typeNormal = 0x02;
    /**
     * Must be set before rows are bound, since bindItem attaches buy click handlers only when this
     * is non-null.
     */
    private onBuyListener listener;

    public void setListener(onBuyListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? typeTop : typeNormal;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {

        return viewType == typeTop ?
                new ViewHolderTOP(inflater.inflate(R.layout.item_buy_repory_head, parent, false)) :
                new ViewHolderNORMAL(inflater.inflate(R.layout.item_buy_report, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder h, final int position, final BuyReportListBean bean) {

        // The cast below relies on this agreeing with the view type the holder was created for,
        // which both derive from position alone.
        if (getItemViewType(position) == typeTop) {
            final ViewHolderTOP holder = (ViewHolderTOP) h;
            holder.mIvIcon.setImageResource(R.mipmap.ic_buy_list_1);
            holder.mTvNum.setText(String.format("%s份", bean.getNum()));

            // The count restarts at 1 every time the header is bound, since it lives only in the
            // view and not in the bean.
            holder.mTvCount.setText("1");
            // mIvJian lowers the count, never below 1, and mIvJia raises it, never above 10. The
            // price shown is amount × count, e.g. amount "5" and count 3 give ¥15.
            holder.mIvJian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is re-read from the text view on each tap, so that view is the
                    // only store of the selection. Unparsable text reads as 0, and because 0 is
                    // not above 1 it stays 0.
                    int lastCount = parseCount(holder.mTvCount.getText().toString());
                    if (lastCount > 1) {
                        lastCount--;
                    }
                    holder.mTvCount.setText(String.valueOf(lastCount));
                    int amount = parseCount(bean.getAmount());
                    holder.mTvBuy.setText(String.format("¥%s", amount * lastCount));
                }
            });
            holder.mIvJia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int lastCount = parseCount(holder.mTvCount.getText().toString());
                    if (lastCount < 10) {
                        lastCount++;
                    }
                    holder.mTvCount.setText(String.valueOf(lastCount));
                    int amount = parseCount(bean.getAmount());
                    holder.mTvBuy.setText(String.format("¥%s", amount * lastCount));
                }
            });
            if (listener != null) {
                holder.mTvBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the count from the view at tap time and passes count × 10 as the
                        // amount; for example, a count of 3 reports 30.
                        listener.onBuy(bean.getItem(),
                                parseCount(holder.mTvCount.getText().toString()),
                                parseCount(holder.mTvCount.getText().toString()) * 10);
                    }
                });
            }
        } else {
            ViewHolderNORMAL holder = (ViewHolderNORMAL) h;
            holder.mIvIcon.setImageResource(R.mipmap.ic_buy_list_1);
            holder.mTvNum.setText(String.format("%s份", bean.getNum()));
            // The original price is the parsed num × 10; for example, num "30" gives 原价¥300, and a
            // non-numeric num gives ¥0.
            holder.mTvDesp.setText(String.format("原价¥%s", parseCount(bean.getNum()) * 10));
            holder.mTvBuy.setText(String.format("¥%s", bean.getAmount()));
            // This replaces the icon set a few lines above with one chosen by num.
            holder.mIvIcon.setImageResource(getIconResource(bean.getNum()));
            if (listener != null) {
                holder.mTvBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A regular row always reports a count of 1 and the parsed amount, or 0 if
                        // amount is not a whole number.
                        listener.onBuy(bean.getItem(),
                                1,
                                parseCount(bean.getAmount()));
                    }
                });
            }
        }
    }

    /**
     * Both count and amount are ints worked out by the adapter at tap time, as traced at each buy
     * handler.
     */
    public interface onBuyListener {
        void onBuy(String item, int count, int amount);
    }

    /**
     * Cases match by string equality. The default branch, though written first, is taken only when
     * num is none of "10", "30", "60" or "200".
     */
    private int getIconResource(String num) {
        switch (num) {
            default:
                return R.mipmap.ic_buy_list_1;
            case "10":
                return R.mipmap.ic_buy_list_10;
            case "30":
                return R.mipmap.ic_buy_list_30;
            case "60":
                return R.mipmap.ic_buy_list_60;
            case "200":
                return R.mipmap.ic_buy_list_200;
        }
    }

    static class ViewHolderTOP extends BaseRvViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_num)
        TextView mTvNum;
        @BindView(R.id.iv_jian)
        ImageView mIvJian;
        @BindView(R.id.iv_jia)
        ImageView mIvJia;
        @BindView(R.id.tv_buy)
        TextView mTvBuy;
        @BindView(R.id.tv_count)
        TextView mTvCount;

        public ViewHolderTOP(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderNORMAL extends BaseRvViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_num)
        TextView mTvNum;
        @BindView(R.id.tv_desp)
        TextView mTvDesp;
        @BindView(R.id.tv_buy)
        TextView mTvBuy;

        public ViewHolderNORMAL(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for text such as "5.5" or
     * "", so all of these yield 0. A leading sign is accepted, so "-2" yields -2.
     */
    private int parseCount(String count) {
        int val = 0;
        try {
            val = Integer.parseInt(count);
        } catch (NumberFormatException e) {

        }
        return val;
    }
}

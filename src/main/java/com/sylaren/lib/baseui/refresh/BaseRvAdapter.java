/*
 * Generic RecyclerView adapter that owns its item list and one optional click listener. Subclasses
 * create holders and bind each item, while setItems, addItems and clearItems change the list and
 * send the matching change notice.
 */
package com.sylaren.lib.baseui.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items; subclasses make and fill the holders.
 */
public abstract class BaseRvAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * getItems returns this list itself, so edits made through it need a notify call from the
     * caller.
     */
    protected List<T> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public abstract VH createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void bindItem(VH holder, int position, T item);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        final VH holder = createViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
        // The listener field is read at click time, so one set after holders exist still fires;
        // getAdapterPosition can be NO_POSITION (-1) while an item is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindItem(holder, position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Replaces the items.
     */
    public void setItems(List<T> list) {
        // The given list's elements are copied in, so later edits to that list do not reach the
        // adapter.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page; a null page adds nothing.
     */
    public void addItems(List<T> list) {
        if (list != null) {
            int start = items.size();
            items.addAll(list);
            // With 20 items and a page of 10, this notifies 10 insertions starting at position 20.
            notifyItemRangeInserted(start, list.size());
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

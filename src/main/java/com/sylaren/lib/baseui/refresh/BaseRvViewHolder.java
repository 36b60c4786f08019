/*
 * Concrete holder that only wraps an item view, usable as VH when no extra fields are needed.
 */
package com.sylaren.lib.baseui.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRvViewHolder extends RecyclerView.ViewHolder {

    public BaseRvViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Connects a TransRecordAdapter.ViewHolder to its row layout by finding four TextViews in the
 * given root view and storing them in the holder's fields, then clears those fields again on
 * unbind. All lookups happen once, in the constructor. Each binding can be unbound only once,
 * because unbind nulls the stored target at the end.
 */
package com.drarevan.loannote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class TransRecordAdapter$ViewHolder_ViewBinding<T extends TransRecordAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TransRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not a TextView,
        // and the quoted field name appears in the error message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvRightAmount = Utils.findRequiredViewAsType(source, R.id.tv_right_amount, "field 'mTvRightAmount'", TextView.class);
        target.mTvRightDesp = Utils.findRequiredViewAsType(source, R.id.tv_right_desp, "field 'mTvRightDesp'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mTvTime = null;
        target.mTvRightAmount = null;
        target.mTvRightDesp = null;

        this.target = null;
    }
}

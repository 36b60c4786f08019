/*
 * Binds BankListActivity's RecyclerView and the add-card row from source. Clicks on the row go to
 * onViewClicked through a debouncing listener, and unbind clears both fields and that listener.
 */
package com.drarevan.loannote.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class BankListActivity_ViewBinding<T extends BankListActivity> implements Unbinder {
    protected T target;

    private View viewAddBank;

    @UiThread
    public BankListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerivew = Utils.findRequiredViewAsType(source, R.id.recyclerivew, "field 'mRecyclerivew'", RecyclerView.class);
        // The row is both the mRlAddBank field and a click source, so the raw View is kept for
        // unbind.
        viewAddBank = Utils.findRequiredView(source, R.id.rl_add_bank, "field 'mRlAddBank' and method 'onViewClicked'");
        target.mRlAddBank = Utils.castView(viewAddBank, R.id.rl_add_bank, "field 'mRlAddBank'", RelativeLayout.class);
        viewAddBank.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // After a first unbind target is null, so a repeat call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerivew = null;
        target.mRlAddBank = null;

        // The listener is detached so the row no longer refers to the activity.
        viewAddBank.setOnClickListener(null);
        viewAddBank = null;

        this.target = null;
    }
}

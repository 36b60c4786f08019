/*
 * Binds VerifaceActivity's views to its fields and sends clicks on the card border, next button
 * and back button to its onClick method. The constructor finds and casts each view, keeps its own
 * reference to each clickable view, and attaches a debounced listener. unbind must run once: it
 * clears the target's fields, removes the three listeners, then drops the target.
 */
package com.drarevan.loannote.activity.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class VerifaceActivity_ViewBinding<T extends VerifaceActivity> implements Unbinder {

    protected T target;
    private View viewIdcardBorder;
    private View viewNext;
    /**
     * The back button gets only a listener and no field, so this reference is the only handle
     * unbind has to detach it.
     */
    private View viewBack;

    @UiThread
    public VerifaceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mIvIdcardFront = Utils.findRequiredViewAsType(source, R.id.iv_idcard_front, "field 'mIvIdcardFront'", ImageView.class);
        target.mTvVerifaceResult = Utils.findRequiredViewAsType(source, R.id.tv_veriface_result, "field 'mTvVerifaceResult'", TextView.class);
        // The card border is both a field and a click source, so it is found once and reused for
        // the cast and the listener.
        view = Utils.findRequiredView(source, R.id.iv_idcard_border, "field 'mIvIdcardBorder' and method 'onClick'");
        target.mIvIdcardBorder = Utils.castView(view, R.id.iv_idcard_border, "field 'mIvIdcardBorder'", ImageView.class);
        viewIdcardBorder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        target.mTvIdcardName = Utils.findRequiredViewAsType(source, R.id.tv_idcard_name, "field 'mTvIdcardName'", TextView.class);
        target.mTvIdcardNumber = Utils.findRequiredViewAsType(source, R.id.tv_idcard_number, "field 'mTvIdcardNumber'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The description names only the method because no field receives this view.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, so a second call throws here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mIvIdcardFront = null;
        target.mTvVerifaceResult = null;
        target.mIvIdcardBorder = null;
        target.mTvHint = null;
        target.mTvIdcardName = null;
        target.mTvIdcardNumber = null;
        target.mScrollView = null;
        target.mBtnNext = null;

        // Detaches each listener before clearing the reference, so the views no longer hold the
        // activity through their listeners.
        this.viewIdcardBorder.setOnClickListener(null);
        this.viewIdcardBorder = null;
        this.viewNext.setOnClickListener(null);
        this.viewNext = null;
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;

        this.target = null;
    }
}

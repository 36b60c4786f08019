/*
 * Binds the splash image view into WelcomeActivity.mIvWelBg on construction and nulls it on
 * unbind. A missing or mistyped view fails at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.drarevan.loannote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WelcomeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvWelBg = Utils.findRequiredViewAsType(source, R.id.iv_wel_bg, "field 'mIvWelBg'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvWelBg = null;

        this.target = null;
    }
}

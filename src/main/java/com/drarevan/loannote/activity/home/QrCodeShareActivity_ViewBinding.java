/*
 * Binds QrCodeShareActivity's image view, button and click handler to a root view, and releases
 * them on unbind. The constructor looks up both views by id and fails if either is missing. It
 * routes button clicks through a debouncing listener to onViewClicked. unbind nulls those fields
 * and the listener, and throws if called a second time.
 */
package com.drarevan.loannote.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class QrCodeShareActivity_ViewBinding<T extends QrCodeShareActivity> implements Unbinder {
  protected T activity;

  private View viewBtnNext;

  @UiThread
  public QrCodeShareActivity_ViewBinding(final T activity, View view) {
    this.activity = activity;

    activity.mImgQrcode = Utils.findRequiredViewAsType(view, R.id.img_qrcode, "field 'mImgQrcode'", ImageView.class);
    View clickable;
    clickable = Utils.findRequiredView(view, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    activity.mBtnNext = Utils.castView(clickable, R.id.btn_next, "field 'mBtnNext'", Button.class);
    // Kept so that unbind can detach the click listener.
    viewBtnNext = clickable;
    clickable.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T activity = this.activity;
    // activity is nulled at the end of unbind, so a second call reaches this check and throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.mImgQrcode = null;
    activity.mBtnNext = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    this.activity = null;
  }
}

/*
 * Looks up the identity-card screen's image views, next button and scroll view inside a root view,
 * stores them in the activity's fields, and sends taps on the two border images and the next
 * button to the activity's single onClick handler. The constructor does all the wiring at once.
 * unbind reverses it and may run only once, because a second call finds target null and throws.
 * The three clickable views are kept in private fields only so unbind can detach their listeners.
 */
package com.drarevan.loannote.activity.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

/**
 * T lets one binding serve subclasses of the activity; target stays non-null from construction
 * until unbind clears it.
 */
public class IDCardQualityActivity_ViewBinding<T extends IDCardQualityActivity> implements Unbinder {
  protected T target;

  private View frontBorderView;

  private View backBorderView;

  private View nextView;

  @UiThread
  public IDCardQualityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is missing from the layout
    // or has another type, so a layout change fails at bind time rather than at first use.
    target.mIvIdcardFrontIcon = Utils.findRequiredViewAsType(source, R.id.iv_idcard_front_icon, "field 'mIvIdcardFrontIcon'", ImageView.class);
    target.mIvIdcardFront = Utils.findRequiredViewAsType(source, R.id.iv_idcard_front, "field 'mIvIdcardFront'", ImageView.class);
    // The border view is fetched untyped first because it plays two roles, typed field and click
    // source; the same instance is cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_idcard_front_border, "field 'mIvIdcardFrontBorder' and method 'onClick'");
    target.mIvIdcardFrontBorder = Utils.castView(view, R.id.iv_idcard_front_border, "field 'mIvIdcardFrontBorder'", ImageView.class);
    frontBorderView = view;
    // Debounced listener: repeated taps within the same frame are dropped, and each accepted tap
    // goes to target.onClick, which must tell the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    target.mIvIdcardBackIcon = Utils.findRequiredViewAsType(source, R.id.iv_idcard_back_icon, "field 'mIvIdcardBackIcon'", ImageView.class);
    target.mIvIdcardBack = Utils.findRequiredViewAsType(source, R.id.iv_idcard_back, "field 'mIvIdcardBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_idcard_back_border, "field 'mIvIdcardBackBorder' and method 'onClick'");
    target.mIvIdcardBackBorder = Utils.castView(view, R.id.iv_idcard_back_border, "field 'mIvIdcardBackBorder'", ImageView.class);
    backBorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the already-nulled click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvIdcardFrontIcon = null;
    target.mIvIdcardFront = null;
    target.mIvIdcardFrontBorder = null;
    target.mIvIdcardBackIcon = null;
    target.mIvIdcardBack = null;
    target.mIvIdcardBackBorder = null;
    target.mBtnNext = null;
    target.mScrollView = null;

    // Listeners are cleared through the saved views, not the target's fields, because those fields
    // were set to null just above.
    frontBorderView.setOnClickListener(null);
    frontBorderView = null;
    backBorderView.setOnClickListener(null);
    backBorderView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}

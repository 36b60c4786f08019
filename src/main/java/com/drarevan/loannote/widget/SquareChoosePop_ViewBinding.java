/*
 * Connects SquareChoosePop's annotated fields and click handler to the views of its inflated
 * layout. The constructor finds each id under source, stores the view in the target's field and,
 * for the ten clickable views, installs a listener that forwards to onViewClicked. It also keeps
 * its own reference to each clickable view, so unbind can detach the listeners after the target's
 * fields are cleared. unbind works once; a second call throws because target is already null.
 */
package com.drarevan.loannote.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class SquareChoosePop_ViewBinding<T extends SquareChoosePop> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; unbind treats null here as a repeat
   * call.
   */
  protected T target;

  /**
   * Kept apart from the target's fields so the listener can still be removed in unbind after those
   * fields are nulled.
   */
  private View tvAge1View;

  private View tvAge2View;

  private View tvAge3View;

  private View tvAge4View;

  private View tvAmount1View;

  private View tvAmount2View;

  private View tvAmount3View;

  private View tvAmount4View;

  private View resetView;

  private View sureView;

  @UiThread
  public SquareChoosePop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field description if the id is missing or the view is not a TextView.
    // The title gets no listener because it is not in the target's click list.
    target.mTvManTitle = Utils.findRequiredViewAsType(source, R.id.tv_man_title, "field 'mTvManTitle'", TextView.class);
    // Every clickable view goes through the same steps: find it, cast it into the target field,
    // remember it locally, then attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_age_1, "field 'mTvAge1' and method 'onViewClicked'");
    target.mTvAge1 = Utils.castView(view, R.id.tv_age_1, "field 'mTvAge1'", TextView.class);
    tvAge1View = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age_2, "field 'mTvAge2' and method 'onViewClicked'");
    target.mTvAge2 = Utils.castView(view, R.id.tv_age_2, "field 'mTvAge2'", TextView.class);
    tvAge2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age_3, "field 'mTvAge3' and method 'onViewClicked'");
    target.mTvAge3 = Utils.castView(view, R.id.tv_age_3, "field 'mTvAge3'", TextView.class);
    tvAge3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age_4, "field 'mTvAge4' and method 'onViewClicked'");
    target.mTvAge4 = Utils.castView(view, R.id.tv_age_4, "field 'mTvAge4'", TextView.class);
    tvAge4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_amount_1, "field 'mTvAmount1' and method 'onViewClicked'");
    target.mTvAmount1 = Utils.castView(view, R.id.tv_amount_1, "field 'mTvAmount1'", TextView.class);
    tvAmount1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_amount_2, "field 'mTvAmount2' and method 'onViewClicked'");
    target.mTvAmount2 = Utils.castView(view, R.id.tv_amount_2, "field 'mTvAmount2'", TextView.class);
    tvAmount2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_amount_3, "field 'mTvAmount3' and method 'onViewClicked'");
    target.mTvAmount3 = Utils.castView(view, R.id.tv_amount_3, "field 'mTvAmount3'", TextView.class);
    tvAmount3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_amount_4, "field 'mTvAmount4' and method 'onViewClicked'");
    target.mTvAmount4 = Utils.castView(view, R.id.tv_amount_4, "field 'mTvAmount4'", TextView.class);
    tvAmount4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onViewClicked'");
    target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper requires an overriding subclass to call this, so the field and listener cleanup
   * below is not skipped.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the popup holds no references to its bound views, and any later use of these
    // fields by the popup sees null.
    target.mTvManTitle = null;
    target.mTvAge1 = null;
    target.mTvAge2 = null;
    target.mTvAge3 = null;
    target.mTvAge4 = null;
    target.mTvAmount1 = null;
    target.mTvAmount2 = null;
    target.mTvAmount3 = null;
    target.mTvAmount4 = null;
    target.mTvReset = null;
    target.mTvSure = null;

    // Listeners are detached through the local references, because the target's fields were
    // cleared just above.
    tvAge1View.setOnClickListener(null);
    tvAge1View = null;
    tvAge2View.setOnClickListener(null);
    tvAge2View = null;
    tvAge3View.setOnClickListener(null);
    tvAge3View = null;
    tvAge4View.setOnClickListener(null);
    tvAge4View = null;
    tvAmount1View.setOnClickListener(null);
    tvAmount1View = null;
    tvAmount2View.setOnClickListener(null);
    tvAmount2View = null;
    tvAmount3View.setOnClickListener(null);
    tvAmount3View = null;
    tvAmount4View.setOnClickListener(null);
    tvAmount4View = null;
    resetView.setOnClickListener(null);
    resetView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    // Clearing target last marks the binder as used, which the check at the top of unbind relies
    // on.
    this.target = null;
  }
}

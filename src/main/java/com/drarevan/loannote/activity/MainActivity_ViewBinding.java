/*
 * Binds MainActivity's fields to views from a layout and routes clicks on seven of them to the
 * activity's onViewClicked, then undoes both in unbind. The constructor looks up each view by
 * resource id under the given root, using ButterKnife's Utils helpers, which throw if a view is
 * absent or has the wrong type. Every clickable view is also kept in a private field of this class
 * so unbind can detach its listener later. Construct once with the activity and its root view, and
 * call unbind once; a second call throws.
 */
package com.drarevan.loannote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

/**
 * T is bounded by MainActivity so the same binding also serves any subclass that declares these
 * fields.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value is how unbind detects that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * These private references exist only so unbind can remove click listeners after the activity's
   * own fields have been nulled.
   */
  private View viewHomeLayout;

  private View viewSupplyLoanLayout;

  private View viewIvCenter;

  private View viewTvLoanText;

  private View viewRlCenter;

  private View viewSquareLayout;

  private View viewMineLayout;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup so the same object can be cast into the activity field and
    // then given a listener.
    View view;
    target.mVpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mVpMain'", ViewPager.class);
    target.mIvHomeNormal = Utils.findRequiredViewAsType(source, R.id.iv_home_normal, "field 'mIvHomeNormal'", TextView.class);
    target.mTvHomeNormal = Utils.findRequiredViewAsType(source, R.id.tv_home_normal, "field 'mTvHomeNormal'", TextView.class);
    target.mIvHomePress = Utils.findRequiredViewAsType(source, R.id.iv_home_press, "field 'mIvHomePress'", TextView.class);
    target.mTvHomePress = Utils.findRequiredViewAsType(source, R.id.tv_home_press, "field 'mTvHomePress'", TextView.class);
    // The description string names both the field and the handler because this one view serves
    // both, so a failed lookup reports both of them.
    view = Utils.findRequiredView(source, R.id.home_layout, "field 'mHomeLayout' and method 'onViewClicked'");
    target.mHomeLayout = Utils.castView(view, R.id.home_layout, "field 'mHomeLayout'", RelativeLayout.class);
    viewHomeLayout = view;
    // Each listener debounces rapid repeat clicks and forwards the view that was clicked, so
    // onViewClicked receives the clicked view and can tell the seven views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvSpLoanNormal = Utils.findRequiredViewAsType(source, R.id.iv_sp_loan_normal, "field 'mIvSpLoanNormal'", TextView.class);
    target.mTvSpLoanNormal = Utils.findRequiredViewAsType(source, R.id.tv_sp_loan_normal, "field 'mTvSpLoanNormal'", TextView.class);
    target.mIvSpLoanPress = Utils.findRequiredViewAsType(source, R.id.iv_sp_loan_press, "field 'mIvSpLoanPress'", TextView.class);
    target.mTvSpLoanPress = Utils.findRequiredViewAsType(source, R.id.tv_sp_loan_press, "field 'mTvSpLoanPress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.supply_loan_layout, "field 'mSupplyLoanLayout' and method 'onViewClicked'");
    target.mSupplyLoanLayout = Utils.castView(view, R.id.supply_loan_layout, "field 'mSupplyLoanLayout'", RelativeLayout.class);
    viewSupplyLoanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The center image, the loan text and the center layout each get their own listener, yet all
    // three call the same handler as the tab layouts.
    view = Utils.findRequiredView(source, R.id.iv_center, "field 'mIvCenter' and method 'onViewClicked'");
    target.mIvCenter = Utils.castView(view, R.id.iv_center, "field 'mIvCenter'", ImageView.class);
    viewIvCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loan_text, "field 'mTvLoanText' and method 'onViewClicked'");
    target.mTvLoanText = Utils.castView(view, R.id.tv_loan_text, "field 'mTvLoanText'", TextView.class);
    viewTvLoanText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rl_center is cast to RelativeLayout; if the layout declares a different type there, castView
    // throws.
    view = Utils.findRequiredView(source, R.id.rl_center, "field 'mRlCenter' and method 'onViewClicked'");
    target.mRlCenter = Utils.castView(view, R.id.rl_center, "field 'mRlCenter'", RelativeLayout.class);
    viewRlCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The square-tab views follow the same pattern as the home and supply-loan groups: four plain
    // lookups, then a clickable layout.
    target.mIvSquareNormal = Utils.findRequiredViewAsType(source, R.id.iv_square_normal, "field 'mIvSquareNormal'", TextView.class);
    target.mTvSquareNormal = Utils.findRequiredViewAsType(source, R.id.tv_square_normal, "field 'mTvSquareNormal'", TextView.class);
    target.mIvSquarePress = Utils.findRequiredViewAsType(source, R.id.iv_square_press, "field 'mIvSquarePress'", TextView.class);
    target.mTvSquarePress = Utils.findRequiredViewAsType(source, R.id.tv_square_press, "field 'mTvSquarePress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.square_layout, "field 'mSquareLayout' and method 'onViewClicked'");
    target.mSquareLayout = Utils.castView(view, R.id.square_layout, "field 'mSquareLayout'", RelativeLayout.class);
    viewSquareLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvMineNormal = Utils.findRequiredViewAsType(source, R.id.iv_mine_normal, "field 'mIvMineNormal'", TextView.class);
    target.mTvMineNormal = Utils.findRequiredViewAsType(source, R.id.tv_mine_normal, "field 'mTvMineNormal'", TextView.class);
    target.mIvMinePress = Utils.findRequiredViewAsType(source, R.id.iv_mine_press, "field 'mIvMinePress'", TextView.class);
    target.mTvMinePress = Utils.findRequiredViewAsType(source, R.id.tv_mine_press, "field 'mTvMinePress'", TextView.class);
    // The mine layout is the last of the seven clickable views, matching the seventh private field
    // released in unbind.
    view = Utils.findRequiredView(source, R.id.mine_layout, "field 'mMineLayout' and method 'onViewClicked'");
    target.mMineLayout = Utils.castView(view, R.id.mine_layout, "field 'mMineLayout'", RelativeLayout.class);
    viewMineLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and the nulling below work on one reference.
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail later with a NullPointerException
    // when it reaches the already-null private view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields stops the activity from holding view references once the bindings are
    // gone.
    target.mVpMain = null;
    target.mIvHomeNormal = null;
    target.mTvHomeNormal = null;
    target.mIvHomePress = null;
    target.mTvHomePress = null;
    target.mHomeLayout = null;
    target.mIvSpLoanNormal = null;
    target.mTvSpLoanNormal = null;
    target.mIvSpLoanPress = null;
    target.mTvSpLoanPress = null;
    target.mSupplyLoanLayout = null;
    target.mIvCenter = null;
    target.mTvLoanText = null;
    target.mRlCenter = null;
    target.mIvSquareNormal = null;
    target.mTvSquareNormal = null;
    target.mIvSquarePress = null;
    target.mTvSquarePress = null;
    target.mSquareLayout = null;
    target.mIvMineNormal = null;
    target.mTvMineNormal = null;
    target.mIvMinePress = null;
    target.mTvMinePress = null;
    target.mMineLayout = null;

    // Removing each listener matters because the listener's anonymous class captures target, so a
    // view that outlives the binding could otherwise still call into the activity.
    viewHomeLayout.setOnClickListener(null);
    viewHomeLayout = null;
    viewSupplyLoanLayout.setOnClickListener(null);
    viewSupplyLoanLayout = null;
    viewIvCenter.setOnClickListener(null);
    viewIvCenter = null;
    viewTvLoanText.setOnClickListener(null);
    viewTvLoanText = null;
    viewRlCenter.setOnClickListener(null);
    viewRlCenter = null;
    viewSquareLayout.setOnClickListener(null);
    viewSquareLayout = null;
    viewMineLayout.setOnClickListener(null);
    viewMineLayout = null;

    // Cleared last, after all other work succeeds, so that any later call to unbind hits the guard
    // and throws.
    this.target = null;
  }
}

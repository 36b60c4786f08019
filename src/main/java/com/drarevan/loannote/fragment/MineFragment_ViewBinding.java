/*
 * Connects MineFragment's layout to its fields and to its click handler. The constructor looks up
 * each required view in source and assigns nineteen fragment fields. It also attaches a debouncing
 * click listener to fourteen views, each of which forwards to onViewClicked, and keeps those
 * fourteen views in its own fields. unbind later reverses both steps, so the fragment holds none
 * of these views and the views hold no listener that points back to it. Ten of the clickable views
 * are also fragment fields, while four are kept only here.
 */
package com.drarevan.loannote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

/**
 * Generic over T, so one binder also serves subclasses of MineFragment.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views, kept so unbind can remove their listeners. Four of them (ll_mini_friend,
   * ll_my_report, ll_me_bank and ll_read_records) exist only here and have no fragment field.
   */
  private View view2131755472;

  private View view2131755474;

  private View view2131755477;

  private View view2131755471;

  private View view2131755473;

  private View view2131755475;

  private View view2131755476;

  private View view2131755478;

  private View view2131755264;

  private View view2131755470;

  private View view2131755466;

  private View view2131755462;

  private View view2131755464;

  private View view2131755461;

  /**
   * Any missing id or any view of the wrong type makes a lookup fail during construction, so the
   * layout and the fragment's field types must agree.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up, cast into the fragment field, saved
    // in a holder field and then given a listener.
    View view;
    // Looks up and casts in one call; the quoted text names the field in the error raised when the
    // view is absent or of the wrong type.
    target.mTvLoginNow = Utils.findRequiredViewAsType(source, R.id.tv_login_now, "field 'mTvLoginNow'", TextView.class);
    target.mNotLoginLayout = Utils.findRequiredViewAsType(source, R.id.not_login_layout, "field 'mNotLoginLayout'", LinearLayout.class);
    target.mIvUserAvator = Utils.findRequiredViewAsType(source, R.id.iv_user_avator, "field 'mIvUserAvator'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserDesp = Utils.findRequiredViewAsType(source, R.id.tv_user_desp, "field 'mTvUserDesp'", TextView.class);
    // Clickable views that also have a field are looked up and cast in two steps, because the same
    // uncast view also needs its listener. The description names both the field and onViewClicked
    // for the error text.
    view = Utils.findRequiredView(source, R.id.already_login_layout, "field 'mAlreadyLoginLayout' and method 'onViewClicked'");
    target.mAlreadyLoginLayout = Utils.castView(view, R.id.already_login_layout, "field 'mAlreadyLoginLayout'", RelativeLayout.class);
    view2131755264 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Display-only fields need no listener, so they take the one-step lookup.
    target.mTvOutAmount = Utils.findRequiredViewAsType(source, R.id.tv_out_amount, "field 'mTvOutAmount'", TextView.class);
    target.mTvInAmount = Utils.findRequiredViewAsType(source, R.id.tv_in_amount, "field 'mTvInAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_trans_history, "field 'mIvTransHistory' and method 'onViewClicked'");
    target.mIvTransHistory = Utils.castView(view, R.id.iv_trans_history, "field 'mIvTransHistory'", ImageView.class);
    view2131755476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_credit_certification, "field 'mLlCreditCertification' and method 'onViewClicked'");
    target.mLlCreditCertification = Utils.castView(view, R.id.ll_credit_certification, "field 'mLlCreditCertification'", LinearLayout.class);
    view2131755472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_viewable_report, "field 'mLlViewableReport' and method 'onViewClicked'");
    target.mLlViewableReport = Utils.castView(view, R.id.ll_viewable_report, "field 'mLlViewableReport'", LinearLayout.class);
    view2131755478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_center, "field 'mLlHelpCenter' and method 'onViewClicked'");
    target.mLlHelpCenter = Utils.castView(view, R.id.ll_help_center, "field 'mLlHelpCenter'", LinearLayout.class);
    view2131755474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'mLlSetting' and method 'onViewClicked'");
    target.mLlSetting = Utils.castView(view, R.id.ll_setting, "field 'mLlSetting'", LinearLayout.class);
    view2131755475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvReportNum = Utils.findRequiredViewAsType(source, R.id.tv_report_num, "field 'mTvReportNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_borrow_out, "field 'mLlBorrowOut' and method 'onViewClicked'");
    target.mLlBorrowOut = Utils.castView(view, R.id.ll_borrow_out, "field 'mLlBorrowOut'", LinearLayout.class);
    view2131755462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_borrow_in, "field 'mLlBorrowIn' and method 'onViewClicked'");
    target.mLlBorrowIn = Utils.castView(view, R.id.ll_borrow_in, "field 'mLlBorrowIn'", LinearLayout.class);
    view2131755464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_cash, "field 'mBtnGetCash' and method 'onViewClicked'");
    target.mBtnGetCash = Utils.castView(view, R.id.btn_get_cash, "field 'mBtnGetCash'", Button.class);
    view2131755470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'mBtnCharge' and method 'onViewClicked'");
    target.mBtnCharge = Utils.castView(view, R.id.btn_charge, "field 'mBtnCharge'", Button.class);
    view2131755461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views only need the click hook, so they are found but not cast or stored in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.ll_mini_friend, "method 'onViewClicked'");
    view2131755473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_report, "method 'onViewClicked'");
    view2131755477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_bank, "method 'onViewClicked'");
    view2131755471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read_records, "method 'onViewClicked'");
    view2131755466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it. A second call throws IllegalStateException because
   * target has already been cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor assigned, so the fragment no longer references these
    // views.
    target.mTvLoginNow = null;
    target.mNotLoginLayout = null;
    target.mIvUserAvator = null;
    target.mTvUserName = null;
    target.mTvUserDesp = null;
    target.mAlreadyLoginLayout = null;
    target.mTvOutAmount = null;
    target.mTvInAmount = null;
    target.mIvTransHistory = null;
    target.mLlCreditCertification = null;
    target.mLlViewableReport = null;
    target.mLlHelpCenter = null;
    target.mLlSetting = null;
    target.mTvReportNum = null;
    target.mLlBorrowOut = null;
    target.mLlBorrowIn = null;
    target.mTvBalance = null;
    target.mBtnGetCash = null;
    target.mBtnCharge = null;

    // Removing each listener drops the views' references to the anonymous classes that hold
    // target. This step relies on the constructor having filled every holder field.
    view2131755264.setOnClickListener(null);
    view2131755264 = null;
    view2131755476.setOnClickListener(null);
    view2131755476 = null;
    view2131755472.setOnClickListener(null);
    view2131755472 = null;
    view2131755478.setOnClickListener(null);
    view2131755478 = null;
    view2131755474.setOnClickListener(null);
    view2131755474 = null;
    view2131755475.setOnClickListener(null);
    view2131755475 = null;
    view2131755462.setOnClickListener(null);
    view2131755462 = null;
    view2131755464.setOnClickListener(null);
    view2131755464 = null;
    view2131755470.setOnClickListener(null);
    view2131755470 = null;
    view2131755461.setOnClickListener(null);
    view2131755461 = null;
    view2131755473.setOnClickListener(null);
    view2131755473 = null;
    view2131755477.setOnClickListener(null);
    view2131755477 = null;
    view2131755471.setOnClickListener(null);
    view2131755471 = null;
    view2131755466.setOnClickListener(null);
    view2131755466 = null;

    // Clearing target last marks the binding as released, so any later unbind fails the check
    // above.
    this.target = null;
  }
}

/*
 * Binds SupplyLoanFragment's header title and its two buttons to the fragment's fields by view id.
 * It gives both buttons debouncing click listeners that call onViewClicked, and unbind clears
 * fields and listeners, throwing if run twice.
 */
package com.drarevan.loannote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class SupplyLoanFragment_ViewBinding<T extends SupplyLoanFragment> implements Unbinder {
  protected T target;

  /**
   * Button roots are kept so unbind can remove their listeners.
   */
  private View btnBorrowView;

  private View btnLoanView;

  @UiThread
  public SupplyLoanFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_borrow, "field 'mBtnBorrow' and method 'onViewClicked'");
    target.mBtnBorrow = Utils.castView(view, R.id.btn_borrow, "field 'mBtnBorrow'", Button.class);
    btnBorrowView = view;
    // Both buttons forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_loan, "field 'mBtnLoan' and method 'onViewClicked'");
    target.mBtnLoan = Utils.castView(view, R.id.btn_loan, "field 'mBtnLoan'", Button.class);
    btnLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHeaderTitle = null;
    target.mBtnBorrow = null;
    target.mBtnLoan = null;

    // Listeners are detached before the references are dropped, so the buttons no longer call into
    // the fragment.
    btnBorrowView.setOnClickListener(null);
    btnBorrowView = null;
    btnLoanView.setOnClickListener(null);
    btnLoanView = null;

    this.target = null;
  }
}

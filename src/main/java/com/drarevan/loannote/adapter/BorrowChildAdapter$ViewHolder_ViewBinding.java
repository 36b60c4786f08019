/*
 * Fills the nine view fields of a loan-note list row holder from its row view, and clears them on
 * unbind. mLineLeft is fetched as a plain View with no cast; the others are cast to the exact
 * widget type their field declares. Every lookup is required, so a row layout missing any of these
 * ids fails as soon as the holder is built. unbind nulls the same nine fields and then the target,
 * so it can run only once.
 */
package com.drarevan.loannote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class BorrowChildAdapter$ViewHolder_ViewBinding<T extends BorrowChildAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BorrowChildAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This is the only lookup without a type check, because the field is a plain View and any view
    // class fits it.
    target.mLineLeft = Utils.findRequiredView(source, R.id.line_left, "field 'mLineLeft'");
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvItemTag = Utils.findRequiredViewAsType(source, R.id.tv_item_tag, "field 'mTvItemTag'", TextView.class);
    target.mTvMoneyAmount = Utils.findRequiredViewAsType(source, R.id.tv_money_amount, "field 'mTvMoneyAmount'", TextView.class);
    target.mIvAmountTag = Utils.findRequiredViewAsType(source, R.id.iv_amount_tag, "field 'mIvAmountTag'", ImageView.class);
    target.mTvBtmLeftDesp = Utils.findRequiredViewAsType(source, R.id.tv_btm_left_desp, "field 'mTvBtmLeftDesp'", TextView.class);
    target.mTvTopRightDesp = Utils.findRequiredViewAsType(source, R.id.tv_top_right_desp, "field 'mTvTopRightDesp'", TextView.class);
    target.mTvMidRightDesp = Utils.findRequiredViewAsType(source, R.id.tv_mid_right_desp, "field 'mTvMidRightDesp'", TextView.class);
    target.mTvBottomRightDesp = Utils.findRequiredViewAsType(source, R.id.tv_bottom_right_desp, "field 'mTvBottomRightDesp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLineLeft = null;
    target.mTvUserName = null;
    target.mTvItemTag = null;
    target.mTvMoneyAmount = null;
    target.mIvAmountTag = null;
    target.mTvBtmLeftDesp = null;
    target.mTvTopRightDesp = null;
    target.mTvMidRightDesp = null;
    target.mTvBottomRightDesp = null;

    this.target = null;
  }
}

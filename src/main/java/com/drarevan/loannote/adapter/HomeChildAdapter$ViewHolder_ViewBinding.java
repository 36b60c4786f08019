/*
 * Wires the eleven views of a HomeChildAdapter row into its ViewHolder and later detaches them.
 * The constructor looks up each view by id in the inflated row and stores it in the matching
 * holder field. unbind nulls every field and then the stored target, so a second unbind fails
 * loudly instead of silently passing.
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

public class HomeChildAdapter$ViewHolder_ViewBinding<T extends HomeChildAdapter.ViewHolder> implements Unbinder
{
  /**
   * Holder being filled. It is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread. Each lookup is required, so a row layout lacking one of these ids
   * fails here with a message naming the field, instead of leaving a null for onBindViewHolder to
   * trip over.
   */
  @UiThread
  public HomeChildAdapter$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;

    // Only mLineLeft is kept as a plain View; every other lookup is cast-checked to TextView or
    // ImageView.
    target.mLineLeft = Utils.findRequiredView(source, R.id.line_left, "field 'mLineLeft'");
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvItemTag = Utils.findRequiredViewAsType(source, R.id.tv_item_tag, "field 'mTvItemTag'", TextView.class);
    target.mTvTopRightDesp = Utils.findRequiredViewAsType(source, R.id.tv_top_right_desp, "field 'mTvTopRightDesp'", TextView.class);
    target.mTvMoneyAmount = Utils.findRequiredViewAsType(source, R.id.tv_money_amount, "field 'mTvMoneyAmount'", TextView.class);
    target.mIvAmountTag = Utils.findRequiredViewAsType(source, R.id.iv_amount_tag, "field 'mIvAmountTag'", ImageView.class);
    target.mIvExamTag = Utils.findRequiredViewAsType(source, R.id.iv_exam_tag, "field 'mIvExamTag'", ImageView.class);
    target.mTvMidCenterDesp = Utils.findRequiredViewAsType(source, R.id.tv_mid_center_desp, "field 'mTvMidCenterDesp'", TextView.class);
    target.mTvMidRightDesp = Utils.findRequiredViewAsType(source, R.id.tv_mid_right_desp, "field 'mTvMidRightDesp'", TextView.class);
    target.mTvBtmLeftDesp = Utils.findRequiredViewAsType(source, R.id.tv_btm_left_desp, "field 'mTvBtmLeftDesp'", TextView.class);
    target.mTvBtmRightDesp = Utils.findRequiredViewAsType(source, R.id.tv_bottom_right_desp, "field 'mTvBtmRightDesp'", TextView.class);
  }

  /**
   * Subclasses overriding this must call through, since this is where the holder's view references
   * are released.
   */
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLineLeft = null;
    target.mTvUserName = null;
    target.mTvItemTag = null;
    target.mTvTopRightDesp = null;
    target.mTvMoneyAmount = null;
    target.mIvAmountTag = null;
    target.mIvExamTag = null;
    target.mTvMidCenterDesp = null;
    target.mTvMidRightDesp = null;
    target.mTvBtmLeftDesp = null;
    target.mTvBtmRightDesp = null;

    // Cleared last so the null check above trips on any later call.
    this.target = null;
  }
}

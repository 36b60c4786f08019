/*
 * Fills the four view fields of a regular purchase-option row holder from its row view, and nulls
 * them on unbind. Each lookup is by id under source with a cast to the field's type. A lookup
 * throws, naming the field, if the view is missing or of another class. unbind also drops the
 * target, so a second call throws.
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

public class BuyReportAdapter$ViewHolderNORMAL_ViewBinding<T extends BuyReportAdapter.ViewHolderNORMAL> implements Unbinder {
  protected T target;

  @UiThread
  public BuyReportAdapter$ViewHolderNORMAL_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvDesp = Utils.findRequiredViewAsType(source, R.id.tv_desp, "field 'mTvDesp'", TextView.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been cleared, any further unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvIcon = null;
    target.mTvNum = null;
    target.mTvDesp = null;
    target.mTvBuy = null;

    this.target = null;
  }
}

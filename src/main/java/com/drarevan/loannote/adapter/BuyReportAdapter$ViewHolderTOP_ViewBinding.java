/*
 * Fills the six view fields of the first purchase row, the one with minus and plus buttons and a
 * count, from its row view, and nulls them on unbind. Ids shared with the regular row, such as
 * iv_icon and tv_buy, are looked up under this row's own view, so the two holders never share
 * widgets.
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

public class BuyReportAdapter$ViewHolderTOP_ViewBinding<T extends BuyReportAdapter.ViewHolderTOP> implements Unbinder {
  protected T target;

  @UiThread
  public BuyReportAdapter$ViewHolderTOP_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    // Every lookup is required, so a layout missing either button id fails when the holder is
    // created rather than when its click handlers are set.
    target.mIvJian = Utils.findRequiredViewAsType(source, R.id.iv_jian, "field 'mIvJian'", ImageView.class);
    target.mIvJia = Utils.findRequiredViewAsType(source, R.id.iv_jia, "field 'mIvJia'", ImageView.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once: afterwards the target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvIcon = null;
    target.mTvNum = null;
    target.mIvJian = null;
    target.mIvJia = null;
    target.mTvBuy = null;
    target.mTvCount = null;

    this.target = null;
  }
}

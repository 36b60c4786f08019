/*
 * Fills the title and check-icon fields of a pay-type row holder from the row view by id, and
 * nulls them on unbind. A second unbind throws because the first one clears the stored target.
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

public class ChoosePayTypeAdapter$ViewHolder_ViewBinding<T extends ChoosePayTypeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChoosePayTypeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'mIvChoose'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvChoose = null;

    this.target = null;
  }
}

/*
 * Attaches the eight views of a friend-search row to SearchFriendAdapter.ViewHolder and releases
 * them again. The constructor resolves each id in the inflated row with a type check and stores it
 * in the holder. unbind nulls those fields and then the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.drarevan.loannote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class SearchFriendAdapter$ViewHolder_ViewBinding<T extends SearchFriendAdapter.ViewHolder> implements Unbinder
{
  /**
   * Non-null from construction until unbind.
   */
  protected T target;

  /**
   * Must run on the UI thread. A row layout missing any of these ids fails here with a message
   * naming the field.
   */
  @UiThread
  public SearchFriendAdapter$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;

    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mIvUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'mIvUserSex'", ImageView.class);
    target.mTvUserDesp = Utils.findRequiredViewAsType(source, R.id.tv_user_desp, "field 'mTvUserDesp'", TextView.class);
    // The description container is a LinearLayout that the adapter shows or hides as a whole.
    target.mLlUserDesp = Utils.findRequiredViewAsType(source, R.id.ll_user_desp, "field 'mLlUserDesp'", LinearLayout.class);
    target.mTvNoCheck = Utils.findRequiredViewAsType(source, R.id.tv_no_check, "field 'mTvNoCheck'", TextView.class);
    target.mTvIsAdd = Utils.findRequiredViewAsType(source, R.id.tv_is_add, "field 'mTvIsAdd'", TextView.class);
    target.mTvAddFriend = Utils.findRequiredViewAsType(source, R.id.tv_add_friend, "field 'mTvAddFriend'", TextView.class);
  }

  /**
   * Overrides must call this so the holder's view references are dropped.
   */
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUserName = null;
    target.mTvPhone = null;
    target.mIvUserSex = null;
    target.mTvUserDesp = null;
    target.mLlUserDesp = null;
    target.mTvNoCheck = null;
    target.mTvIsAdd = null;
    target.mTvAddFriend = null;

    this.target = null;
  }
}

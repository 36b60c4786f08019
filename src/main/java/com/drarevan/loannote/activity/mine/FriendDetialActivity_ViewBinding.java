/*
 * Butter Knife view binding for FriendDetialActivity. The constructor looks up each required view
 * in the source view, assigns it to the activity's field and attaches click listeners that forward
 * to onViewClicked. unbind reverses this by clearing the fields and the listeners, and it may run
 * only once.
 */
package com.drarevan.loannote.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class FriendDetialActivity_ViewBinding<T extends FriendDetialActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener. All three click views forward to the same
   * onViewClicked, which switches on the view id.
   */
  private View viewSendRedpacket;

  private View viewCheckTime;

  private View viewRight;

  /**
   * findRequiredView and its typed variants throw if an id is missing from the source view or the
   * view has the wrong class. The quoted text names the field or method in that error, so every id
   * used here must exist in the inflated layout.
   */
  @UiThread
  public FriendDetialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvUserAvator = Utils.findRequiredViewAsType(source, R.id.iv_user_avator, "field 'mIvUserAvator'", ImageView.class);
    target.mIvUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'mIvUserSex'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'mTvUserMobile'", TextView.class);
    target.mTvUserDesp = Utils.findRequiredViewAsType(source, R.id.tv_user_desp, "field 'mTvUserDesp'", TextView.class);
    target.mTvUserTag = Utils.findRequiredViewAsType(source, R.id.tv_user_tag, "field 'mTvUserTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_redpacket, "field 'mTvSendRedpacket' and method 'onViewClicked'");
    target.mTvSendRedpacket = Utils.castView(view, R.id.tv_send_redpacket, "field 'mTvSendRedpacket'", TextView.class);
    viewSendRedpacket = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass
    // re-enables it. This way a double tap does not start two screens or requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'mTvCheckTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_check_time, "field 'mRlCheckTime' and method 'onViewClicked'");
    target.mRlCheckTime = Utils.castView(view, R.id.rl_check_time, "field 'mRlCheckTime'", RelativeLayout.class);
    viewCheckTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvFriendSource = Utils.findRequiredViewAsType(source, R.id.tv_friend_source, "field 'mTvFriendSource'", TextView.class);
    // iv_right has no field in the activity, only the click method, so it is found but never cast
    // or stored on the target.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Nulls every view field so the activity no longer holds views, then removes the three
   * listeners. A second call finds target null and throws IllegalStateException.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvUserAvator = null;
    target.mIvUserSex = null;
    target.mTvUserName = null;
    target.mTvUserMobile = null;
    target.mTvUserDesp = null;
    target.mTvUserTag = null;
    target.mTvSendRedpacket = null;
    target.mTvCheckTime = null;
    target.mRlCheckTime = null;
    target.mTvFriendSource = null;

    viewSendRedpacket.setOnClickListener(null);
    viewSendRedpacket = null;
    viewCheckTime.setOnClickListener(null);
    viewCheckTime = null;
    viewRight.setOnClickListener(null);
    viewRight = null;

    this.target = null;
  }
}

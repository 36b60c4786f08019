/*
 * Connects SettingActivity to its layout with Butter Knife. The constructor looks up five views by
 * id, casts four to LinearLayout and the logout view to Button, and stores each one both in the
 * activity's field and in a private field here. All five clicks go to the activity's single
 * onViewClicked. unbind reverses this and may run only once, because a second call finds target
 * null and throws.
 */
package com.drarevan.loannote.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it to null, and that null
   * is how unbind tells it has already run.
   */
  protected T target;

  /**
   * Kept apart from the activity's field so that unbind can still detach the listener after
   * clearing the activity's references. The other four view fields work the same way.
   */
  private View aboutUsView;

  private View changePwdView;

  private View qqView;

  private View weixinView;

  private View loginOutView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the five lookups. findRequiredView throws an exception naming the field
    // and method if the id is not in the layout, and castView throws if the view is not the stated
    // type.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_setting_about_us, "field 'mBtnSettingAboutUs' and method 'onViewClicked'");
    target.mBtnSettingAboutUs = Utils.castView(view, R.id.btn_setting_about_us, "field 'mBtnSettingAboutUs'", LinearLayout.class);
    aboutUsView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onViewClicked twice. The handler tells the five views apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_change_pwd, "field 'mBtnSettingChangePwd' and method 'onViewClicked'");
    target.mBtnSettingChangePwd = Utils.castView(view, R.id.btn_setting_change_pwd, "field 'mBtnSettingChangePwd'", LinearLayout.class);
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_qq, "field 'mBtnSettingQq' and method 'onViewClicked'");
    target.mBtnSettingQq = Utils.castView(view, R.id.btn_setting_qq, "field 'mBtnSettingQq'", LinearLayout.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_weixin, "field 'mBtnSettingWeixin' and method 'onViewClicked'");
    target.mBtnSettingWeixin = Utils.castView(view, R.id.btn_setting_weixin, "field 'mBtnSettingWeixin'", LinearLayout.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'mBtnLoginOut' and method 'onViewClicked'");
    target.mBtnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'mBtnLoginOut'", Button.class);
    loginOutView = view;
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
    // A second unbind stops here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnSettingAboutUs = null;
    target.mBtnSettingChangePwd = null;
    target.mBtnSettingQq = null;
    target.mBtnSettingWeixin = null;
    target.mBtnLoginOut = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the activity through the final target parameter.
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;

    this.target = null;
  }
}

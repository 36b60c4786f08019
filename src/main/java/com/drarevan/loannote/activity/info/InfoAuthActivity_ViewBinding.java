/*
 * Finds the verification screen's labels, layouts and view pager in a root view, assigns all 13 to
 * the activity's fields, and routes taps on the five clickable layouts to onViewClicked. The
 * constructor wires everything in layout order; unbind nulls the fields, detaches the five
 * listeners and clears target. A binding instance supports exactly one unbind.
 */
package com.drarevan.loannote.activity.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

/**
 * Generic over T so subclasses of the activity can reuse this binding; target is non-null between
 * construction and unbind.
 */
public class InfoAuthActivity_ViewBinding<T extends InfoAuthActivity> implements Unbinder {
  protected T target;

  private View personalInfoLayoutView;

  private View phoneOperatorLayoutView;

  private View taobaoLayoutView;

  private View jingdongLayoutView;

  private View wangyinLayoutView;

  @UiThread
  public InfoAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description if the id is absent or of another type,
    // so the layout and these fields must change together.
    target.mTvUpdatePersonalInfo = Utils.findRequiredViewAsType(source, R.id.tv_update_personal_info, "field 'mTvUpdatePersonalInfo'", TextView.class);
    // Fetched untyped because this view is both a field and a click source; the typed cast follows
    // and the raw view is saved for unbind.
    view = Utils.findRequiredView(source, R.id.personal_info_layout, "field 'mPersonalInfoLayout' and method 'onViewClicked'");
    target.mPersonalInfoLayout = Utils.castView(view, R.id.personal_info_layout, "field 'mPersonalInfoLayout'", LinearLayout.class);
    personalInfoLayoutView = view;
    // Debounced listener: taps repeated within one frame are ignored, and the handler receives the
    // view itself so it can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAuthPhoneOperator = Utils.findRequiredViewAsType(source, R.id.tv_auth_phone_operator, "field 'mTvAuthPhoneOperator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_operator_layout, "field 'mPhoneOperatorLayout' and method 'onViewClicked'");
    target.mPhoneOperatorLayout = Utils.castView(view, R.id.phone_operator_layout, "field 'mPhoneOperatorLayout'", LinearLayout.class);
    phoneOperatorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    // The pager and the status labels are bound as fields only, with no listeners, so unbind just
    // nulls them.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTvAuthTaobao = Utils.findRequiredViewAsType(source, R.id.tv_auth_taobao, "field 'mTvAuthTaobao'", TextView.class);
    target.mTvNotAuthTaobao = Utils.findRequiredViewAsType(source, R.id.tv_not_auth_taobao, "field 'mTvNotAuthTaobao'", TextView.class);
    // The taobao layout is wired to onViewClicked like the others and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.taobao_layout, "field 'mTaobaoLayout' and method 'onViewClicked'");
    target.mTaobaoLayout = Utils.castView(view, R.id.taobao_layout, "field 'mTaobaoLayout'", LinearLayout.class);
    taobaoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAuthJingdong = Utils.findRequiredViewAsType(source, R.id.tv_auth_jingdong, "field 'mTvAuthJingdong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jingdong_layout, "field 'mJingdongLayout' and method 'onViewClicked'");
    target.mJingdongLayout = Utils.castView(view, R.id.jingdong_layout, "field 'mJingdongLayout'", LinearLayout.class);
    jingdongLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAuthWangyin = Utils.findRequiredViewAsType(source, R.id.tv_auth_wangyin, "field 'mTvAuthWangyin'", TextView.class);
    target.mTvNotAuthWangyin = Utils.findRequiredViewAsType(source, R.id.tv_not_auth_wangyin, "field 'mTvNotAuthWangyin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wangyin_layout, "field 'mWangyinLayout' and method 'onViewClicked'");
    target.mWangyinLayout = Utils.castView(view, R.id.wangyin_layout, "field 'mWangyinLayout'", LinearLayout.class);
    wangyinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the already-nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUpdatePersonalInfo = null;
    target.mPersonalInfoLayout = null;
    target.mTvAuthPhoneOperator = null;
    target.mPhoneOperatorLayout = null;
    target.mViewpager = null;
    target.mTvAuthTaobao = null;
    target.mTvNotAuthTaobao = null;
    target.mTaobaoLayout = null;
    target.mTvAuthJingdong = null;
    target.mJingdongLayout = null;
    target.mTvAuthWangyin = null;
    target.mTvNotAuthWangyin = null;
    target.mWangyinLayout = null;

    // Listeners are removed through the saved views, because the matching target fields were
    // nulled above and can no longer be used to reach them.
    personalInfoLayoutView.setOnClickListener(null);
    personalInfoLayoutView = null;
    phoneOperatorLayoutView.setOnClickListener(null);
    phoneOperatorLayoutView = null;
    taobaoLayoutView.setOnClickListener(null);
    taobaoLayoutView = null;
    jingdongLayoutView.setOnClickListener(null);
    jingdongLayoutView = null;
    wangyinLayoutView.setOnClickListener(null);
    wangyinLayoutView = null;

    // Cleared last, so the guard above rejects any later call on this instance.
    this.target = null;
  }
}

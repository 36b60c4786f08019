/*
 * Binds the views of PersonalInfoActivity to its fields and sends clicks on seven of them to its
 * onViewClicked method, then undoes all of it on unbind. The constructor looks up each view by id
 * in the source view, casts it, stores it on the target, and for clickable views also keeps its
 * own reference so the listener can be removed later. unbind must run once, after the constructor:
 * it clears the target's fields, detaches each listener, then drops the target.
 */
package com.drarevan.loannote.activity.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

/**
 * The generic bound lets a subclass of PersonalInfoActivity reuse this binding, because it only
 * touches fields and the onViewClicked method the subclass inherits.
 */
public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {

    /**
     * Non-null from construction until unbind; the null check in unbind uses this to detect a
     * second call.
     */
    protected T target;
    /**
     * Each of these seven fields holds a view that received a click listener, so unbind can remove
     * the listener without looking the view up again.
     */
    private View viewCompanyProvince;
    private View viewCompanyCity;
    private View viewRelationFamily;
    private View viewPhoneFamily;
    private View viewRelationSocial;
    private View viewPhoneSocial;
    private View viewNext;

    @UiThread
    public PersonalInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails straight away with the quoted description if the layout
        // lacks the id or the view has another type, so a layout change shows up here rather than
        // as a null field later.
        target.mEditWeixinOrMobile = Utils.findRequiredViewAsType(source, R.id.edit_weixin_or_mobile, "field 'mEditWeixinOrMobile'", EditText.class);
        // Clickable views are found as plain View first so the same reference can be cast for the
        // field and also given a listener; the description names both the field and the method for
        // the error message.
        view = Utils.findRequiredView(source, R.id.tv_company_province, "field 'mTvCompanyProvince' and method 'onViewClicked'");
        target.mTvCompanyProvince = Utils.castView(view, R.id.tv_company_province, "field 'mTvCompanyProvince'", TextView.class);
        viewCompanyProvince = view;
        // DebouncingOnClickListener filters rapid repeat taps, so a double tap calls onViewClicked
        // only once; the activity tells the seven sources apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_company_city, "field 'mTvCompanyCity' and method 'onViewClicked'");
        target.mTvCompanyCity = Utils.castView(view, R.id.tv_company_city, "field 'mTvCompanyCity'", TextView.class);
        viewCompanyCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mEditAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_relation_family, "field 'mTvRelationFamily' and method 'onViewClicked'");
        target.mTvRelationFamily = Utils.castView(view, R.id.tv_relation_family, "field 'mTvRelationFamily'", TextView.class);
        viewRelationFamily = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEditFamilyName = Utils.findRequiredViewAsType(source, R.id.edit_family_name, "field 'mEditFamilyName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_phone_family, "field 'mTvPhoneFamily' and method 'onViewClicked'");
        target.mTvPhoneFamily = Utils.castView(view, R.id.tv_phone_family, "field 'mTvPhoneFamily'", TextView.class);
        viewPhoneFamily = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two "selected" phone labels are found without a listener and stay display-only.
        target.mTvPhoneFamilySelected = Utils.findRequiredViewAsType(source, R.id.tv_phone_family_selected, "field 'mTvPhoneFamilySelected'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_relation_social, "field 'mTvRelationSocial' and method 'onViewClicked'");
        target.mTvRelationSocial = Utils.castView(view, R.id.tv_relation_social, "field 'mTvRelationSocial'", TextView.class);
        viewRelationSocial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEditSocialName = Utils.findRequiredViewAsType(source, R.id.edit_social_name, "field 'mEditSocialName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_phone_social, "field 'mTvPhoneSocial' and method 'onViewClicked'");
        target.mTvPhoneSocial = Utils.castView(view, R.id.tv_phone_social, "field 'mTvPhoneSocial'", TextView.class);
        viewPhoneSocial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvPhoneSocialSelected = Utils.findRequiredViewAsType(source, R.id.tv_phone_social_selected, "field 'mTvPhoneSocialSelected'", TextView.class);
        // The next button uses the same onViewClicked handler as the selectors, so its id must
        // also be handled there.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target's fields first stops the activity from reaching views after its
        // layout is gone.
        target.mEditWeixinOrMobile = null;
        target.mTvCompanyProvince = null;
        target.mTvCompanyCity = null;
        target.mEditAddress = null;
        target.mTvRelationFamily = null;
        target.mEditFamilyName = null;
        target.mTvPhoneFamily = null;
        target.mTvPhoneFamilySelected = null;
        target.mTvRelationSocial = null;
        target.mEditSocialName = null;
        target.mTvPhoneSocial = null;
        target.mTvPhoneSocialSelected = null;
        target.mBtnNext = null;
        target.mScrollView = null;

        // Setting each listener to null breaks the link from view to listener to target before the
        // stored reference is cleared; this needs the constructor to have set every one of these
        // fields.
        this.viewCompanyProvince.setOnClickListener(null);
        this.viewCompanyProvince = null;
        this.viewCompanyCity.setOnClickListener(null);
        this.viewCompanyCity = null;
        this.viewRelationFamily.setOnClickListener(null);
        this.viewRelationFamily = null;
        this.viewPhoneFamily.setOnClickListener(null);
        this.viewPhoneFamily = null;
        this.viewRelationSocial.setOnClickListener(null);
        this.viewRelationSocial = null;
        this.viewPhoneSocial.setOnClickListener(null);
        this.viewPhoneSocial = null;
        this.viewNext.setOnClickListener(null);
        this.viewNext = null;

        // Cleared last, so a later call fails the null check above.
        this.target = null;
    }
}

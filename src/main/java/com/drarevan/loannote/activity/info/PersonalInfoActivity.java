/*
 * Collects the personal-info form: a contact handle, the company province, city and address, and a
 * family contact and a social contact, each with relation, name and phone. initViews loads the
 * province list. Picking a province in onViewClicked records its index in provinceIndex, and the
 * city picker then uses that index to select the matching row of the city array. The next button
 * checks that all ten inputs are filled. submitInfo then posts them as a flat map and, on success,
 * routes to ID-card upload or face verification according to the response before closing this
 * screen.
 */
package com.drarevan.loannote.activity.info;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.sylaren.lib.baseui.activity.BaseActivity;
import com.drarevan.loannote.R;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.AuthInfoBan;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.utils.StringUtils;
import com.drarevan.loannote.utils.TextCheckUtil;
import com.drarevan.loannote.widget.PickerVewUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息：联系方式、公司地址、家庭联系人和社会联系人
 */
public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.edit_weixin_or_mobile)
    EditText mEditWeixinOrMobile;
    @BindView(R.id.tv_company_province)
    TextView mTvCompanyProvince;
    @BindView(R.id.tv_company_city)
    TextView mTvCompanyCity;
    @BindView(R.id.edit_address)
    EditText mEditAddress;
    @BindView(R.id.tv_relation_family)
    TextView mTvRelationFamily;
    @BindView(R.id.edit_family_name)
    EditText mEditFamilyName;
    @BindView(R.id.tv_phone_family)
    TextView mTvPhoneFamily;
    @BindView(R.id.tv_phone_family_selected)
    TextView mTvPhoneFamilySelected;
    @BindView(R.id.tv_relation_social)
    TextView mTvRelationSocial;
    @BindView(R.id.edit_social_name)
    EditText mEditSocialName;
    @BindView(R.id.tv_phone_social)
    TextView mTvPhoneSocial;
    @BindView(R.id.tv_phone_social_selected)
    TextView mTvPhoneSocialSelected;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * Loaded once in initViews. Its order must match the rows of personal_info_cities, since one
     * picked index reads both.
     */
    private List<String> provinces;
    /**
     * personal_info_cities[i] holds the cities of provinces[i], joined by commas. -1 until a
     * province is picked.
     */
    private int provinceIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initViews(View view) {
        titleView.setText("个人信息");
        provinces = Arrays.asList(getResources().getStringArray(R.array.personal_info_provinces));
    }

    @OnClick({R.id.tv_company_province, R.id.tv_company_city, R.id.tv_relation_family, R.id.tv_phone_family,
            R.id.tv_relation_social, R.id.tv_phone_social, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_company_province:
                PickerVewUtil.showPickerWithListener(this, provinces, mTvCompanyProvince, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // 换了省份，城市需重选
                        if (options1 != provinceIndex) {
                            mTvCompanyCity.setText("");
                        }
                        // Stored after the comparison above, so re-picking the same province keeps
                        // the chosen city: index 3 then 3 keeps it, while 3 then 5 clears it.
                        provinceIndex = options1;
                        mTvCompanyProvince.setText(provinces.get(options1));
                    }
                });
                break;
            case R.id.tv_company_city:
                // A negative index means no province has been picked, and the city list cannot be
                // built without one.
                if (provinceIndex < 0) {
                    showToast("请先选择省份");
                } else {
                    // Each entry of personal_info_cities is one comma-joined string, so an entry
                    // "A,B,C" gives a three-option city picker. provinceIndex must stay within
                    // this array's length.
                    String cities = getResources().getStringArray(R.array.personal_info_cities)[provinceIndex];
                    PickerVewUtil.showPicker(this, Arrays.asList(cities.split(",")), mTvCompanyCity);
                }
                break;
            case R.id.tv_relation_family:
                PickerVewUtil.showPicker(this, Arrays.asList(getResources().getStringArray(R.array.personal_info_relation_family)), mTvRelationFamily);
                break;
            case R.id.tv_relation_social:
                PickerVewUtil.showPicker(this, Arrays.asList(getResources().getStringArray(R.array.personal_info_relation_social)), mTvRelationSocial);
                break;
            case R.id.tv_phone_family://手机号手动输入
                // Moves focus to the phone field beside the label instead of opening a picker.
                mTvPhoneFamilySelected.requestFocus();
                break;
            case R.id.tv_phone_social:
                mTvPhoneSocialSelected.requestFocus();
                break;
            case R.id.btn_next:
                // If allFilled rejects these ten inputs, only a toast is shown and nothing is
                // sent.
                if (!TextCheckUtil.allFilled(Arrays.<View>asList(mEditWeixinOrMobile, mTvCompanyProvince, mTvCompanyCity,
                        mEditAddress, mTvRelationFamily, mEditFamilyName, mTvPhoneFamilySelected, mTvRelationSocial,
                        mEditSocialName, mTvPhoneSocialSelected))) {
                    showToast("请填入完整的信息");
                } else {
                    submitInfo();
                }
                break;
        }
    }

    /**
     * Builds the request from the trimmed text of the same ten inputs checked in onViewClicked, so
     * a field added to the form must be added in both places. The wait dialog is shown before the
     * call and dismissed through hideLoading.
     */
    private void submitInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("weixinOrMobile", StringUtils.getTextTrimmed(mEditWeixinOrMobile));
        params.put("companyProvince", StringUtils.getTextTrimmed(mTvCompanyProvince));
        params.put("companyCity", StringUtils.getTextTrimmed(mTvCompanyCity));
        params.put("companyAddress", StringUtils.getTextTrimmed(mEditAddress));
        params.put("familyRelation", StringUtils.getTextTrimmed(mTvRelationFamily));
        params.put("familyName", StringUtils.getTextTrimmed(mEditFamilyName));
        params.put("familyMobile", StringUtils.getTextTrimmed(mTvPhoneFamilySelected));
        params.put("socialRelation", StringUtils.getTextTrimmed(mTvRelationSocial));
        params.put("socialName", StringUtils.getTextTrimmed(mEditSocialName));
        params.put("socialMobile", StringUtils.getTextTrimmed(mTvPhoneSocialSelected));
        showWaitDialog("请稍后");
        ApiHelper.getApi().submitAuthInfos(params)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<AuthInfoBan>() {
                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onSuccess(AuthInfoBan bean) {
                        showToast("提交成功");
                        // Boolean.parseBoolean yields true only for "true" in any case, and false
                        // for null, so a missing flag counts as not needed.
                        boolean needFace = Boolean.parseBoolean(bean.getIsNeedFace());
                        // 需要实名时先传身份证，人脸识别由身份证页面接着打开
                        if (Boolean.parseBoolean(bean.getIsNeedOcr())) {
                            // For example, isNeedOcr "true" with isNeedFace "true" opens only the
                            // ID-card screen, carrying IsNeedFace=true. isNeedOcr "false" with
                            // isNeedFace "true" opens face verification directly.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("IsNeedFace", needFace);
                            IntentUtils.startActivityWithBundle(PersonalInfoActivity.this, IDCardQualityActivity.class, bundle);
                        } else if (needFace) {
                            IntentUtils.startActivity(PersonalInfoActivity.this, VerifaceActivity.class);
                        }
                        // Closes this form on every success, including when neither check is
                        // needed.
                        finish();
                    }

                    @Override
                    protected void onFailure(String message) {
                        // The form stays open with its inputs filled, so the user can resubmit.
                        showToast("提交失败，" + message);
                    }
                });
    }
}

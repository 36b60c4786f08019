/*
 * Shows the recharged amount handed over by the charge page, formatted with MoneyUtils and
 * followed by the 元 suffix, and closes when the confirm text is tapped.
 */
package com.drarevan.loannote.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.drarevan.loannote.R;
import com.drarevan.loannote.utils.MoneyUtils;

/**
 * 充值成功页面
 */
public class ChargeSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    private String amount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_success;
    }

    @Override
    protected void initViews(View rootView) {
        // The title bar is hidden on this page.
        titleBarView.setVisibility(View.GONE);

        // Requires the launching intent to carry a bundle extra named "Bundle" that holds the
        // string "amount".
        amount= getIntent().getBundleExtra("Bundle").getString("amount");
        mTvAmount.setText(String.format("%s元",MoneyUtils.formatMoney(amount)));
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                finish();
                break;
        }
    }
}

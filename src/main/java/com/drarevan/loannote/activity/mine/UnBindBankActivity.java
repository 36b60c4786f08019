/*
 * Displays one bank card passed in through the launching intent and lets the user make it the
 * default or unbind it. initViews reads the card and fills the text views, and onViewClicked
 * handles the set-default button and the delete icon in the title bar. Unbinding first goes
 * through a confirmation dialog, while set-default is sent straight away unless the card already
 * is the default. Both server calls show a wait dialog and dismiss it in hideLoading. On success
 * they show a toast and finish the screen.
 */
package com.drarevan.loannote.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.BankBean;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.widget.DialogUtils;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class UnBindBankActivity extends BaseActivity {

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_idcard)
    TextView mTvIdcard;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_phone_number)
    TextView mTvBankPhoneNumber;
    @BindView(R.id.btn_set_default)
    Button mBtnSetDefault;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    /**
     * The card being shown and acted on. Its id is what both server calls send.
     */
    private BankBean bank;

    @Override
    public int getLayoutId() {
        return R.layout.activity_un_bind_bank;
    }

    @Override
    protected void initViews(View view) {
        titleView.setText("解绑银行卡");
        // The right title-bar image becomes the delete icon, and its clicks arrive in
        // onViewClicked as R.id.iv_right.
        rightImageView.setImageResource(R.mipmap.ic_delete);
        OverScrollDecoratorHelper.setUpOverScroll(mScrollView);
        // The caller must put a Bundle under the extra key "Bundle" that holds the card under
        // "bankBean". If that Bundle is missing, getBundleExtra returns null and this line throws.
        bank = getIntent().getBundleExtra("Bundle").getParcelable("bankBean");
        showBank();
    }

    private void showBank() {
        // Fills the views only when a card was received. Otherwise they keep their text from the
        // layout.
        if (!EmptyUtils.isEmpty(bank)) {
            mTvUserName.setText(bank.getUserName());
            mTvIdcard.setText(bank.getUserIdCard());
            mTvCardNum.setText(bank.getBankCard());
            mTvBankName.setText(bank.getBankName());
            mTvBankPhoneNumber.setText(bank.getUserMobile());
        }
    }

    @OnClick({R.id.btn_set_default, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_set_default:
                // A card that is already the default is rejected here with a toast, so no request
                // is sent.
                if (bank.isUseDefault()) {
                    showToast("此卡为默认卡");
                    return;
                }
                setDefaultBank();
                break;
            case R.id.iv_right:
                showUnbindDialog();
                break;
        }
    }

    private void showUnbindDialog() {

        // unbindBank is called only from the listener passed to the dialog, never directly from
        // the click.
        DialogUtils.getInstance().showBackDialog(this, "是否解绑此银行卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindBank();
            }
        });
    }

    private void unbindBank() {
        // The wait dialog is dismissed in hideLoading. On success the screen finishes; on failure
        // it stays open and the toast shows the server message after the fixed text.
        showWaitDialog("操作中");
        ApiHelper.getApi().relaseBank(bank.getId())
                .compose(RxHelper.SchedulersHelper.<String>ioToMain())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void onSuccess(String msg) {
                        showToast("解除绑定成功");
                        finish();
                    }

                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast("解除绑定失败" + msg);
                    }
                });
    }

    private void setDefaultBank() {
        // Same flow as unbindBank but calls setdefaultBank: a wait dialog, then finish on success
        // or a toast with the message on failure.
        showWaitDialog("操作中");
        ApiHelper.getApi().setdefaultBank(bank.getId())
                .compose(RxHelper.SchedulersHelper.<String>ioToMain())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void onSuccess(String msg) {
                        showToast("设置成功");
                        finish();
                    }

                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast("操作失败" + msg);
                    }
                });
    }

}

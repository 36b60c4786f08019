/*
 * Settings screen with these actions: open an about page, a change-password screen and a
 * customer-service dialog; copy a public account name to the clipboard; and log out after
 * confirmation. Logout sends the stored token to the server. Only on success does it clear the
 * local user, disable RxSubscriber's login redirect, post ToMainEvent and finish.
 */
package com.drarevan.loannote.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.drarevan.loannote.R;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.event.ToMainEvent;
import com.drarevan.loannote.utils.ApkUtils;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.RxBus;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.widget.DialogUtils;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.btn_setting_qq)
    LinearLayout mBtnSettingQq;
    @BindView(R.id.btn_setting_weixin)
    LinearLayout mBtnSettingWeixin;
    @BindView(R.id.btn_login_out)
    Button mBtnLoginOut;
    @BindView(R.id.btn_setting_change_pwd)
    LinearLayout mBtnSettingChangePwd;
    @BindView(R.id.btn_setting_about_us)
    LinearLayout mBtnSettingAboutUs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews(View rootView) {
        titleView.setText("设置");
    }


    @OnClick({R.id.btn_setting_qq, R.id.btn_login_out, R.id.btn_setting_weixin, R.id.btn_setting_change_pwd, R.id.btn_setting_about_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_setting_about_us:
                // The app's version name is appended to the page address as a query parameter.
                IntentUtils.startWebViewActivity(this, "关于我们", "https://api.app.example:442/aboutUs.html?version=v" + ApkUtils.getVersionName(this));
                break;
            case R.id.btn_setting_change_pwd:
                IntentUtils.startActivity(this, ChangePwdActivity.class);
                break;
            case R.id.btn_setting_qq:
                    DialogUtils.getInstance().showQqServiceDialog(this);
                break;
            case R.id.btn_setting_weixin:
                copyWechatAccount();
                break;
            case R.id.btn_login_out:
                // Logout runs only after the user confirms in this dialog.
                DialogUtils.getInstance().showBackDialog(self, "是否退出登录？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout();
                    }
                });
                break;
        }
    }

    /**
     * The request is tied to the activity lifecycle, and hideLoading dismisses the wait dialog. On
     * failure the user stays logged in and sees the server message.
     */
    private void logout() {
        showWaitDialog("请稍后");
        ApiHelper.getApi()
                .logout(UserDao.getInstance().getUser().getToken())
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    protected void onSuccess(String result) {
                        handleLogoutSuccess(result);
                    }

                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onFailure(String result) {
                            showToast("退出登录失败，" + result);
                    }

                    // The user is cleared and the redirect flag is set before ToMainEvent is
                    // posted, so any handler of that event already sees the logged-out state.
                    private void handleLogoutSuccess(String result) {
                        UserDao.getInstance().clearUser();
                        DialogUtils.getInstance().dismissDialog();
                        showToast("退出登录成功");
                        RxSubscriber.setLoginRedirectDisabled(true);
                        RxBus.getInstance().post(new ToMainEvent());
                        finish();
                    }
                });
    }


    /**
     * getSystemService may return null, so copying happens only when a manager exists. Otherwise a
     * failure toast is shown.
     */
    private void copyWechatAccount() {
        ClipboardManager clipboardManager = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE));
        ClipData clipData = ClipData.newPlainText("Label", "示例公众号");
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
            showToast("已复制微信公众号到剪切板，快到微信搜索关注吧");
        } else {
            showToast("复制失败");
        }
    }
}

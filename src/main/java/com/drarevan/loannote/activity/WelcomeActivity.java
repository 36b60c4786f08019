/*
 * Splash screen that decides where the app starts. With no app key it opens MainActivity at once.
 * Otherwise it asks for storage, phone and network permissions, and once all are granted it asks
 * the server for the version status and stores the device id and IP address on App. The server's
 * answer then opens either WebViewActivity or MainActivity. Each exit path finishes this activity
 * without a transition animation, so the splash is not left in the back stack.
 */
package com.drarevan.loannote.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.DeviceId;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.sylaren.lib.baseui.utils.GlideUtils;
import com.sylaren.lib.baseui.utils.IPUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.app.App;
import com.drarevan.loannote.bean.DevicesConfig;
import com.drarevan.loannote.bean.StatusBean;
import com.drarevan.loannote.utils.ApkUtils;
import com.drarevan.loannote.utils.ChannelUtils;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;

import io.reactivex.functions.Consumer;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.iv_wel_bg)
    ImageView mIvWelBg;


    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initViews(View view) {
        setGestureEnabled(false);
        // The title bar from the base activity is hidden so the splash image fills the screen.
        titleBarView.setVisibility(View.GONE);
        GlideUtils.loadImage(this, mIvWelBg, R.mipmap.bg_splash);
        // An empty key skips both the permission prompt and the status check.
        if (EmptyUtils.isEmpty(ApkUtils.getAppKey(this))) {
            openMainActivity();
        } else {
            requestPermissions();
        }
    }

    private void requestPermissions() {
        RxPermissions permissions = new RxPermissions(this);
        final String[] permissionNames = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,//获取网络信息权限
                Manifest.permission.ACCESS_WIFI_STATE//获取wifi信息
        };
        // RxPermissions emits a single Boolean here, which is true only when every permission in
        // the list is granted, so any one refusal gives false.
        permissions.request(permissionNames)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            checkAppStatus();

                            // The device id and IP are recorded only on the granted path.
                            DevicesConfig config = new DevicesConfig();
                            config.setDecicesId(DeviceId.getDeviceId(WelcomeActivity.this));
                            config.setIp(IPUtils.getIpAddress(WelcomeActivity.this));
                            App.setDevicesConfig(config);
                        } else {
                            showToast("为了保证app正常使用，请授予必要权限");
                            // Asks again only while the system still shows the request: a permission
                            // denied for good is refused at once, and asking again would loop.
                            for (String permission : permissionNames) {
                                if (ActivityCompat.shouldShowRequestPermissionRationale(WelcomeActivity.this, permission)) {
                                    requestPermissions();
                                    return;
                                }
                            }
                        }
                    }
                });
    }

    private void checkAppStatus() {
        // The status key is the app key followed directly by the channel id, so key "abc" with
        // channel "7" sends "abc7". The platform is passed as "android".
        ApiHelper.getApi().getVersionStatus(ApkUtils.getAppKey(this) + ChannelUtils.getChannelId(this), "android")
                .compose(RxHelper.SchedulersHelper.<StatusBean>ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<StatusBean>() {
                    @Override
                    protected void hideLoading() {

                    }

                    @Override
                    protected void onSuccess(StatusBean statusBean) {
                        // Only the exact strings "close" and "open" lead anywhere. Any other
                        // status value leaves the splash on screen.
                        if ("close".equals(statusBean.getStatus())) {
                            openWebViewActivity();
                        } else if ("open".equals(statusBean.getStatus())) {
                            openMainActivity();
                        }
                    }

                    @Override
                    protected void onFailure(String failure) {
                        // On failure the user sees the error text in a toast and stays on the
                        // splash.
                        showToast("网络请求异常，" + failure);
                    }
                });
    }

    private void openWebViewActivity() {
        WebViewActivity.open(this, "http://note.example/#/?userName=13800000000", "豆浆有条", false);
        // Passing 0, 0 removes the enter and exit animations. finish then drops the splash from
        // the back stack, so Back does not return to it.
        overridePendingTransition(0, 0);
        finish();
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
}

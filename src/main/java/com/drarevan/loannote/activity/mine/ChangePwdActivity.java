/*
 * Lets the user change the password by entering the old one once and the new one twice. initViews
 * gives the old and new fields to TextWatcherUtil together with the confirm button. A tap checks
 * the input locally and sends the old and new passwords to the server only when all three are
 * filled and the two new entries match. On success it shows a toast and goes to the main screen
 * through IntentUtils.
 */
package com.drarevan.loannote.activity.mine;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.drarevan.loannote.R;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.utils.StringUtils;
import com.drarevan.loannote.utils.TextWatcherUtil;
import com.drarevan.loannote.widget.PasswordEditText;

public class ChangePwdActivity extends BaseActivity {
    @BindView(R.id.edit_old_pwd)
    PasswordEditText mEditOldPwd;
    @BindView(R.id.edit_new_pwd)
    PasswordEditText mEditNewPwd;
    @BindView(R.id.edit_confirm_pwd)
    PasswordEditText mEditConfirmPwd;
    @BindView(R.id.confirm_alter)
    Button mConfirmAlter;
    /**
     * These three fields are filled by validateAndChangePassword and read by changePassword, so
     * the request uses the values checked just before it.
     */
    private String newPwd;
    private String confirmPwd;
    private String oldPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }


    @Override
    protected void initViews(View rootView) {
        titleView.setText("修改密码");
        // The confirm field is not in this array, so its content is checked only when the user
        // submits.
        View[] views = new View[]{mEditOldPwd, mEditNewPwd};
        TextWatcherUtil util = new TextWatcherUtil(views, mConfirmAlter);
        TextWatcherUtil.bindWatchers(views, util);
    }


    @OnClick(R.id.confirm_alter)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_alter:
                //确认修改
                validateAndChangePassword();
                break;
        }
    }

    private void validateAndChangePassword() {

        oldPwd = StringUtils.getTextTrimmed(mEditOldPwd);
        newPwd = StringUtils.getTextTrimmed(mEditNewPwd);
        confirmPwd = StringUtils.getTextTrimmed(mEditConfirmPwd);

        // Any empty field stops here with a toast, before any comparison or request.
        if (StringUtils.isEmpty(oldPwd) || StringUtils.isEmpty(newPwd) || StringUtils.isEmpty(confirmPwd)) {
            showToast("输入不能为空");
            return;
        }

        // equals is exact and case-sensitive; on a mismatch only a toast is shown and the fields
        // keep their text.
        if (newPwd.equals(confirmPwd)) {
            // 发送请求去改密码
            changePassword();
        } else {
            showToast("两次输入的密码不一致，请重新的输入");
        }
    }

    private void changePassword() {
        // The wait dialog opened here is closed in the subscriber's hideLoading.
        showWaitDialog("请稍后");
        ApiHelper
                .getApi()
                .validateOldPassword(oldPwd, newPwd)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void onSuccess(String msg) {
                        onPasswordChanged(msg);
                    }

                    @Override
                    protected void hideLoading() {
                        dismissWaitDialog();
                    }

                    // Goes to the main screen through IntentUtils rather than calling finish on
                    // this one.
                    protected void onPasswordChanged(String msg) {
                        showToast("修改密码成功");
                        IntentUtils.startMainActivity(ChangePwdActivity.this);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        showToast("修改密码失败，" + msg);
                    }
                });
    }
}

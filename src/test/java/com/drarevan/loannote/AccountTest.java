/*
 * Drives the account screens end to end under Robolectric against AppTest's per-test
 * StandInServer. Tests type into real activities, click their buttons, and wait for the toast or
 * started intent the app produces. Results are checked both on screen and in the server's own
 * state: its users, tokens, and outbox of sent codes. MainActivity's update and status prompts are
 * steered through server fields and the stored showAuthTime marker.
 */
package com.drarevan.loannote;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.drarevan.loannote.activity.MainActivity;
import com.drarevan.loannote.activity.WebViewActivity;
import com.drarevan.loannote.activity.home.BankCardActivity;
import com.drarevan.loannote.activity.info.InfoAuthActivity;
import com.drarevan.loannote.activity.login.ForgetPassWordActivity;
import com.drarevan.loannote.activity.login.LoginActivity;
import com.drarevan.loannote.activity.login.RegisterActivity;
import com.drarevan.loannote.activity.login.VerificationCodeLoginActivity;
import com.drarevan.loannote.activity.mine.ChangePwdActivity;
import com.drarevan.loannote.activity.mine.SettingActivity;
import com.drarevan.loannote.app.App;
import com.drarevan.loannote.bean.DevicesConfig;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.server.StandInServer;
import com.drarevan.loannote.utils.ApkUtils;
import com.sylaren.lib.baseui.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, the logins, the passwords, logging out, the settings page and MainActivity's prompts. */
public class AccountTest extends AppTest {
    /**
     * Eleven digits, unlike the seven-digit number the register test uses to trigger the format
     * error.
     */
    private static final String MOBILE = "13800138000";

    /** The device as WelcomeActivity stores it, here on a network with no address of its own. */
    @Before
    public void device() {
        // JUnit runs this after AppTest's startServer for every test here, so each screen finds a
        // device config even though WelcomeActivity is never opened.
        DevicesConfig config = new DevicesConfig();
        config.setDecicesId("device-1");
        config.setIp("");
        App.setDevicesConfig(config);
    }

    @Test
    public void registerFillsInTheLoginScreen() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // tv_right is the register link; the register screen is built from the very intent login
        // started.
        click(login, R.id.tv_right);
        RegisterActivity register = open(RegisterActivity.class, nextStarted(login));
        // Seven digits fail the app's own check, so no code request reaches the server, as the
        // empty outbox shows.
        type(register, R.id.edit_input_phone, "1380013");
        click(register, R.id.btn_verify_code);
        waitForToast("请输入正确手机号码");
        assertTrue(server.outbox.isEmpty());

        type(register, R.id.edit_input_phone, MOBILE);
        click(register, R.id.btn_verify_code);
        // The code request runs off the main thread; the server's outbox holds the code sent to
        // each mobile, and the test types that code back as a user would.
        waitFor(() -> server.outbox.containsKey(MOBILE));
        type(register, R.id.edit_input_code, server.outbox.get(MOBILE));
        type(register, R.id.edit_input_pwd, "abc123");
        click(register, R.id.btn_register);
        waitForToast("注册成功");
        // A finishing register screen, plus the mobile showing in the still-open login screen,
        // shows the result was handed back to login.
        assertTrue(register.isFinishing());
        assertEquals(MOBILE, text(login, R.id.edit_input_phone));
        // The server holds the password as typed; assertNotInUrls then checks it never appeared in
        // a logged request line.
        assertEquals("abc123", server.users.get(MOBILE).password);
        assertNotInUrls("abc123");
    }

    @Test
    public void registerRefusesAWrongCodeAndATakenMobile() throws Exception {
        server.addUser("13900139000", "old123");
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.edit_input_phone, MOBILE);
        click(register, R.id.btn_verify_code);
        waitFor(() -> server.outbox.containsKey(MOBILE));
        // Appending a digit makes the code certainly wrong, whatever the server sent.
        type(register, R.id.edit_input_code, server.outbox.get(MOBILE) + "1");
        type(register, R.id.edit_input_pwd, "abc123");
        click(register, R.id.btn_register);
        waitForToast("注册失败验证码错误");
        assertFalse(server.users.containsKey(MOBILE));

        // The wrong code and the password stay in their fields and only the mobile changes to the
        // taken one; the test expects the taken-mobile answer and the stored password left
        // untouched.
        type(register, R.id.edit_input_phone, "13900139000");
        click(register, R.id.btn_register);
        waitForToast("注册失败该手机号已注册");
        assertEquals("old123", server.users.get("13900139000").password);
    }

    @Test
    public void passwordLoginOpensMain() throws Exception {
        server.addUser(MOBILE, "abc123");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edit_input_phone, MOBILE);
        type(login, R.id.edit_input_pwd, "abc123");
        // btn_next submits the password login.
        click(login, R.id.btn_next);
        waitForToast("登录成功");
        // Success needs both the toast and a start of MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The token the app stored must be one the server issued for this mobile.
        assertEquals(MOBILE, server.tokens.get(UserDao.getInstance().getUser().getToken()));
    }

    @Test
    public void passwordLoginRefusesWhatIsWrong() throws Exception {
        server.addUser(MOBILE, "abc123");
        LoginActivity login = open(LoginActivity.class);
        // With the phone field empty, the app stops before any request.
        type(login, R.id.edit_input_pwd, "abc123");
        click(login, R.id.btn_next);
        waitForToast("请输入手机号");

        type(login, R.id.edit_input_phone, MOBILE);
        type(login, R.id.edit_input_pwd, "abc124");
        click(login, R.id.btn_next);
        // Server refusals are shown with the app's network-error prefix ahead of the server's
        // message.
        waitForToast("网络请求异常，密码错误");

        type(login, R.id.edit_input_phone, "13900139000");
        type(login, R.id.edit_input_pwd, "abc123");
        click(login, R.id.btn_next);
        waitForToast("网络请求异常，该手机号未注册");
        // Across all three tries, no token was issued and nothing was stored locally.
        assertTrue(server.tokens.isEmpty());
        assertFalse(UserDao.getInstance().isIsLogin());
    }

    /** The server wants the device id as imei; the IP, empty here, is not one. */
    @Test
    public void codeLoginOpensMain() throws Exception {
        server.addUser(MOBILE, "abc123");
        LoginActivity login = open(LoginActivity.class);
        // tv_code_login switches to the code login screen, read from the intent login started.
        click(login, R.id.tv_code_login);
        VerificationCodeLoginActivity codeLogin = open(VerificationCodeLoginActivity.class, nextStarted(login));
        type(codeLogin, R.id.edit_input_mobile, MOBILE);
        click(codeLogin, R.id.btn_verify_code);
        waitFor(() -> server.outbox.containsKey(MOBILE));
        type(codeLogin, R.id.edit_input_code, server.outbox.get(MOBILE));
        click(codeLogin, R.id.btn_next);
        waitForToast("登录成功");
        assertEquals(MainActivity.class.getName(), nextStarted(codeLogin).getComponent().getClassName());
        assertEquals(MOBILE, server.tokens.get(UserDao.getInstance().getUser().getToken()));
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        server.addUser(MOBILE, "abc123");
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forget);
        ForgetPassWordActivity forget = open(ForgetPassWordActivity.class, nextStarted(login));
        type(forget, R.id.edit_input_phone, MOBILE);
        click(forget, R.id.btn_verify_code);
        // This screen toasts once the code is sent, so waiting for the toast is enough before the
        // outbox is read.
        waitForToast("发送验证码成功");
        type(forget, R.id.edit_input_code, server.outbox.get(MOBILE));
        type(forget, R.id.edit_input_pwd, "new456");
        // new465 swaps two digits of new456, so the check that both entries match rejects it
        // before any request.
        type(forget, R.id.edit_input_new_pwd, "new465");
        click(forget, R.id.btn_next);
        waitForToast("两次输入的密码不相同");

        type(forget, R.id.edit_input_new_pwd, "new456");
        click(forget, R.id.btn_next);
        waitForToast("密码重置成功");
        // Reset hands the mobile back to the login screen. That same screen then logs in with the
        // new password, proving the server changed it.
        assertEquals(MOBILE, text(login, R.id.edit_input_phone));
        type(login, R.id.edit_input_pwd, "new456");
        click(login, R.id.btn_next);
        waitForToast("登录成功");
        assertNotInUrls("new456");
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        // The returned User is the server's own record, so its password field shows any change the
        // server makes.
        StandInServer.User user = login(MOBILE, "abc123");
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.btn_setting_change_pwd);
        ChangePwdActivity change = open(ChangePwdActivity.class, nextStarted(setting));
        type(change, R.id.edit_old_pwd, "abc124");
        type(change, R.id.edit_new_pwd, "new456");
        type(change, R.id.edit_confirm_pwd, "new456");
        click(change, R.id.confirm_alter);
        waitForToast("修改密码失败，密码错误");
        assertEquals("abc123", user.password);

        type(change, R.id.edit_old_pwd, "abc123");
        click(change, R.id.confirm_alter);
        waitForToast("修改密码成功");
        assertEquals("new456", user.password);
        assertNotInUrls("abc123");
    }

    @Test
    public void logOutEndsTheTokenAndALaterLoginRedirectsAgain() throws Exception {
        login(MOBILE, "abc123");
        // Read now so the server can be checked for this token once logout has cleared the stored
        // user.
        String token = UserDao.getInstance().getUser().getToken();
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.btn_login_out);
        // Logout asks for confirmation in a dialog; tv_dialog_ok confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        waitForToast("退出登录成功");
        assertFalse(server.tokens.containsKey(token));
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mine_layout);
        // With no user stored, a new MainActivity's mine tab shows the login prompt text in place
        // of a name.
        assertEquals("立即登录", text(mineTab(main), R.id.tv_user_name));

        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edit_input_phone, MOBILE);
        type(login, R.id.edit_input_pwd, "abc123");
        click(login, R.id.btn_next);
        waitForToast("登录成功");
        // Clearing every server token makes the token saved by this fresh login unknown to the
        // server.
        server.tokens.clear();
        // Discards starts queued so far, such as login's start of MainActivity, so the next intent
        // read is the redirect caused by the screen opened below.
        shadowOf(main).clearNextStartedActivities();
        open(MainActivity.class);
        // A refused token must send the user back to LoginActivity, even after the logout and
        // fresh login above.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void settingsPage() throws Exception {
        SettingActivity setting = open(SettingActivity.class);
        // btn_setting_qq shows a service dialog rather than starting a screen.
        click(setting, R.id.btn_setting_qq);
        Dialog service = ShadowDialog.getLatestDialog();
        assertTrue(service.isShowing());
        assertNotNull(service.findViewById(R.id.tv_services_borrow));

        // btn_setting_weixin copies an account name to the clipboard and toasts.
        click(setting, R.id.btn_setting_weixin);
        waitForToast("已复制微信公众号到剪切板，快到微信搜索关注吧");
        ClipboardManager clipboard = (ClipboardManager) setting.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例公众号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(setting, R.id.btn_setting_about_us);
        WebViewActivity web = open(WebViewActivity.class, nextStarted(setting));
        assertEquals("关于我们", text(web, R.id.tv_cus_title));
        // The about page is loaded from the server host, with the app's version name after a v as
        // a query value.
        assertEquals("https://api.app.example:442/aboutUs.html?version=v" + ApkUtils.getVersionName(web),
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void updatePromptIsForcedWhenUpdateMust() throws Exception {
        // A version above the app's own makes MainActivity show the update dialog on open. The
        // download URL points at the server so the download intent can be checked.
        server.latestVersion = "9.9.9";
        server.downloadUrl = server.baseUrl() + "loannote.apk";
        open(MainActivity.class);
        AlertDialog optional = waitForUpdate();
        // Before updateMust is set, the dialog is cancelable and its negative button dismisses it.
        assertTrue(shadowOf(optional).isCancelable());
        optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !optional.isShowing());

        server.updateMust = 1;
        MainActivity main = open(MainActivity.class);
        AlertDialog forced = waitForUpdate();
        // A forced update hides the negative button and ignores back, so the dialog stays up.
        assertFalse(forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        // Cleared so the next intent read is the one the positive button starts, carrying the
        // download URL as its data.
        shadowOf(main).clearNextStartedActivities();
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(server.downloadUrl, nextStarted(main).getDataString());
    }

    @Test
    public void statusPromptOpensTheBankCardScreenOnceADay() throws Exception {
        login(MOBILE, "abc123");
        MainActivity main = open(MainActivity.class);
        // After login, MainActivity shows a status prompt holding iv_btn; this user has no bank
        // card, so the prompt leads to BankCardActivity.
        Dialog prompt = latestDialog(R.id.iv_btn);
        prompt.findViewById(R.id.iv_btn).performClick();
        assertEquals(BankCardActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // needBind is flipped locally, and the reopened MainActivity sets it back, which shows the
        // status was fetched again. The same dialog still being the latest shows no second prompt
        // came that day.
        UserDao.getInstance().getAuthStatus().setNeedBind(false);
        open(MainActivity.class);
        waitFor(() -> UserDao.getInstance().getAuthStatus().isNeedBind());
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void statusPromptOpensPayThenVerification() throws Exception {
        StandInServer.User user = login(MOBILE, "abc123");
        // One card on file moves the user past binding to the fee step.
        user.cards.add(new HashMap<String, Object>());
        MainActivity main = open(MainActivity.class);
        latestDialog(R.id.iv_btn).findViewById(R.id.iv_btn).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("请先支付30.00元费用", ((TextView) pay.findViewById(R.id.tv_tips)).getText().toString());
        pay.findViewById(R.id.tv_dialog_ok).performClick();
        Intent web = nextStarted(main);
        // The pay dialog's confirm button opens the web screen with this title extra.
        assertEquals("认证支付", web.getStringExtra("web_title"));

        user.feePaid = true;
        // Moves the stored showAuthTime one day (86,400,000 ms) back, so the once-a-day rule
        // allows another prompt; with the fee paid, it now leads to InfoAuthActivity.
        SPUtils.putLong(RuntimeEnvironment.getApplication(), "showAuthTime", System.currentTimeMillis() - 24 * 3600 * 1000L);
        main = open(MainActivity.class);
        latestDialog(R.id.iv_btn).findViewById(R.id.iv_btn).performClick();
        assertEquals(InfoAuthActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** The URLs of the app's requests, as LoggingInterceptor logs them, hold no password. */
    private static void assertNotInUrls(String password) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OkHttp")) {
            // The log line is the failure message, so a failure shows the request line that held
            // the password.
            assertFalse(item.msg, item.msg.contains(password));
        }
    }

    private static AlertDialog waitForUpdate() throws Exception {
        // Other dialogs, such as the status prompt, can be the latest too, so only a showing
        // AlertDialog counts.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}

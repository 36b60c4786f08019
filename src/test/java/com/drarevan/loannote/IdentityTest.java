/*
 * Walks the identity-verification screens under Robolectric: the status grid, the personal-info
 * form, the ID-card step and the face step. The SDK's scan and liveness screens finish as soon as
 * they are set up in this environment, which the tests assert. The tests then hand each screen an
 * imitation result through receiveResult, carrying JPEG bytes made by jpeg. What the screens show,
 * and whether a submit succeeds, depends on the User returned by login: its auths timestamps,
 * feePaid, name and idCard. ActivityController pause and resume make the status page load its data
 * again after that state changes.
 */
package com.drarevan.loannote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drarevan.loannote.activity.MainActivity;
import com.drarevan.loannote.activity.WebViewActivity;
import com.drarevan.loannote.activity.info.IDCardQualityActivity;
import com.drarevan.loannote.activity.info.InfoAuthActivity;
import com.drarevan.loannote.activity.info.PersonalInfoActivity;
import com.drarevan.loannote.activity.info.VerifaceActivity;
import com.drarevan.loannote.server.StandInServer;
import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.livenesslib.LivenessActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Identity verification: the status page, personal info, the ID card and the face, behind the SDK's licence check. */
public class IdentityTest extends AppTest {

    @Test
    public void verificationStatusOpensWebFlowsBehindTheFeeGate() throws Exception {
        StandInServer.User user = login("13800000001", "abc123");
        user.auths.put("mobile", System.currentTimeMillis());
        // Gives the user one card, an empty map, before the status page loads.
        user.cards.add(new HashMap<String, Object>());
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mine_layout);
        click(main, R.id.ll_credit_certification);
        // Built through a controller rather than open so that later steps can pause and resume it
        // to make it reload.
        ActivityController<InfoAuthActivity> controller = Robolectric.buildActivity(InfoAuthActivity.class, nextStarted(main)).setup();
        InfoAuthActivity auth = controller.get();
        waitForStatus(auth);
        // The operator entry shows when the "mobile" verification was last updated, formatted from
        // the stored timestamp.
        assertEquals("更新于" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(user.auths.get("mobile"))),
                text(auth, R.id.tv_auth_phone_operator));
        assertEquals("未认证", text(auth, R.id.tv_update_personal_info));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.tv_not_auth_wangyin).getVisibility());

        click(auth, R.id.jingdong_layout);
        // Until the fee is paid, this entry shows a "pay first" dialog and starts nothing.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips)).getText().toString().startsWith("请先支付"));
        assertNull(shadowOf(auth).getNextStartedActivity());

        user.feePaid = true;
        // Pausing and resuming reloads the status, so the page picks up feePaid.
        controller.pause().resume();
        waitForStatus(auth);
        click(auth, R.id.jingdong_layout);
        Intent web = nextStarted(auth);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("京东验证", web.getStringExtra("web_title"));
        try (Scanner page = new Scanner(new URL(web.getStringExtra("web_url")).openStream(), "UTF-8")) {
            // The \A delimiter makes the Scanner return the whole page as one token. Fetching the
            // completion page is what marks this verification done, as the next reload shows.
            assertTrue(page.useDelimiter("\\A").next().contains("认证完成"));
        }
        controller.pause().resume();
        waitForStatus(auth);
        assertEquals("已认证", text(auth, R.id.tv_auth_jingdong));
    }

    /** Opened before the login, the status page fills its grid on the first resume after it. */
    @Test
    public void verificationStatusLoadsOnResumeAfterLogin() throws Exception {
        // The page is set up before any login, so its first load finds no user.
        ActivityController<InfoAuthActivity> controller = Robolectric.buildActivity(InfoAuthActivity.class).setup();
        login("13800000006", "abc123");
        controller.pause().resume();
        InfoAuthActivity auth = controller.get();
        waitForStatus(auth);
        assertEquals("未认证", text(auth, R.id.tv_update_personal_info));
        // The first page of the view pager is a grid with four entries.
        assertEquals(4, ((GridView) ((ViewPager) auth.findViewById(R.id.viewpager)).getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void personalInfoSubmitsThenOpensWhatIsStillWanted() throws Exception {
        StandInServer.User user = login("13800000002", "abc123");
        PersonalInfoActivity info = fillPersonalInfo();
        click(info, R.id.btn_next);
        Intent next = nextStarted(info);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(IDCardQualityActivity.class.getName(), next.getComponent().getClassName());
        // With neither ID card nor face verified, submitting moves on to the ID card and asks for
        // the face step after it.
        assertTrue(next.getBundleExtra("Bundle").getBoolean("IsNeedFace"));
        assertTrue(info.isFinishing());
        assertTrue(user.auths.containsKey("info"));

        user.auths.put("ocr", System.currentTimeMillis());
        user.auths.put("face", System.currentTimeMillis());
        PersonalInfoActivity again = fillPersonalInfo();
        click(again, R.id.btn_next);
        // With "ocr" and "face" already recorded, submitting just closes the form and opens
        // nothing further.
        waitFor(again::isFinishing);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void idCardScanRefusesThenBindsBehindIt() throws Exception {
        StandInServer.User user = login("13800000003", "abc123");
        user.name = "张三";
        user.idCard = "110101199001011234";
        IDCardQualityActivity card = openIdCard();
        click(card, R.id.iv_idcard_front_border);
        Intent scan = nextStarted(card);
        // Under Robolectric the scan screen finishes during setup without a licence.
        Activity scanner = Robolectric.buildActivity(IDCardScanActivity.class, scan).setup().get();
        assertTrue(scanner.isFinishing());
        // Hands back the scanner's result code with no data, as a refused scan would, so no side
        // of the card is recorded.
        shadowOf(card).receiveResult(scan, shadowOf(scanner).getResultCode(), null);
        click(card, R.id.btn_next);
        assertEquals("请上传身份证（人像面）", ShadowToast.getTextOfLatestToast());

        scanBothSides(card);
        click(card, R.id.btn_next);
        Intent face = nextStarted(card);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(VerifaceActivity.class.getName(), face.getComponent().getClassName());
        assertTrue(card.isFinishing());
        assertTrue(user.auths.containsKey("ocr"));
    }

    /** A failed bind leaves the upload counters mid-way: the retry must upload all three again and bind. */
    @Test
    public void idCardRetryAfterFailedBindUploadsAllAgain() throws Exception {
        StandInServer.User user = login("13800000004", "abc123");
        IDCardQualityActivity card = openIdCard();
        scanBothSides(card);
        click(card, R.id.btn_next);
        // The user has no name or ID number on the server, so the bind fails and the toast joins
        // the failure text and the server's message.
        waitForToast("绑定失败，请重试未能识别身份证信息");

        user.name = "李四";
        user.idCard = "110101199202022345";
        // Fills in the server data and submits again; the bind can only succeed if all three
        // images are uploaded again.
        click(card, R.id.btn_next);
        waitForToast("绑定成功");
        assertTrue(user.auths.containsKey("ocr"));
    }

    @Test
    public void faceVerificationComparesTheUploadedImage() throws Exception {
        StandInServer.User user = login("13800000005", "abc123");
        user.name = "王五";
        user.idCard = "110101199303033456";
        user.auths.put("ocr", System.currentTimeMillis());
        VerifaceActivity face = open(VerifaceActivity.class);
        // The name and number are loaded from the server, so the wait is on the name appearing.
        waitFor(() -> "王五".equals(text(face, R.id.tv_idcard_name)));
        assertEquals("110101199303033456", text(face, R.id.tv_idcard_number));

        click(face, R.id.iv_idcard_border);
        Intent liveness = nextStarted(face);
        Activity detector = Robolectric.buildActivity(LivenessActivity.class, liveness).setup().get();
        assertTrue(detector.isFinishing());
        // As with the card scanner, an empty result leaves no face, and the next button only asks
        // for the tap.
        shadowOf(face).receiveResult(liveness, shadowOf(detector).getResultCode(), null);
        click(face, R.id.btn_next);
        assertEquals("请点击图像区域完成人脸识别", ShadowToast.getTextOfLatestToast());

        String failed = face.getString(R.string.liveness_detection_failed_timeout);
        // A liveness failure shows its text and keeps the next button disabled.
        handBack(face, R.id.iv_idcard_border, livenessResult(failed, R.string.liveness_detection_failed_timeout));
        assertEquals(failed, text(face, R.id.tv_veriface_result));
        assertFalse(face.findViewById(R.id.btn_next).isEnabled());

        // The success code enables next, which uploads the best image; the server then records
        // "face".
        handBack(face, R.id.iv_idcard_border, livenessResult(face.getString(R.string.verify_success), R.string.verify_success));
        assertTrue(face.findViewById(R.id.btn_next).isEnabled());
        click(face, R.id.btn_next);
        waitForToast("识别成功");
        assertTrue(face.isFinishing());
        assertTrue(user.auths.containsKey("face"));
    }

    private static void waitForStatus(InfoAuthActivity auth) throws Exception {
        View loading = auth.findViewById(R.id.iv_status_view_loading);
        // The loading image is hidden once the status call has returned.
        waitFor(() -> !loading.isShown());
    }

    /** Taps a picker row and confirms the item at index in the picker dialog. */
    private static void pick(Activity activity, int id, int index) {
        click(activity, id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) shadowOf(dialog).getView()).setValue(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the chosen value reaches the row before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PersonalInfoActivity fillPersonalInfo() {
        PersonalInfoActivity info = open(PersonalInfoActivity.class);
        type(info, R.id.edit_weixin_or_mobile, "wx13800000000");
        pick(info, R.id.tv_company_province, 1);
        pick(info, R.id.tv_company_city, 1);
        type(info, R.id.edit_address, "人民路1号");
        pick(info, R.id.tv_relation_family, 1);
        type(info, R.id.edit_family_name, "张大");
        // Tapping the phone row makes the field for the chosen number available, which type then
        // fills.
        click(info, R.id.tv_phone_family);
        type(info, R.id.tv_phone_family_selected, "13900000001");
        pick(info, R.id.tv_relation_social, 0);
        type(info, R.id.edit_social_name, "赵六");
        click(info, R.id.tv_phone_social);
        type(info, R.id.tv_phone_social_selected, "13900000002");
        // The city is picked after the province, and this checks that the city picker produced a
        // value.
        assertFalse(text(info, R.id.tv_company_city).isEmpty());
        return info;
    }

    private static IDCardQualityActivity openIdCard() {
        Bundle bundle = new Bundle();
        // The screen reads IsNeedFace from a Bundle under the key "Bundle", the same shape the
        // personal-info screen sends.
        bundle.putBoolean("IsNeedFace", true);
        return open(IDCardQualityActivity.class, new Intent(RuntimeEnvironment.getApplication(), IDCardQualityActivity.class)
                .putExtra("Bundle", bundle));
    }

    /** Hands the card screen what the licensed scan screen returns for each side. */
    private static void scanBothSides(IDCardQualityActivity card) throws Exception {
        // The front (side 0) carries both the card image and the portrait, and the back (side 1)
        // only the card image. The different colours keep the three uploads apart.
        handBack(card, R.id.iv_idcard_front_border, new Intent().putExtra("side", 0)
                .putExtra("idcardImg", jpeg(Color.BLUE)).putExtra("portraitImg", jpeg(Color.GRAY)));
        handBack(card, R.id.iv_idcard_back_border, new Intent().putExtra("side", 1).putExtra("idcardImg", jpeg(Color.GREEN)));
    }

    /** Taps the view that opens the SDK's screen, and hands back the result that screen returns once licensed. */
    private static void handBack(Activity activity, int id, Intent result) throws Exception {
        click(activity, id);
        // Answers the intent the click just started with RESULT_OK and the given data, then runs
        // the looper so the screen handles it.
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent livenessResult(String text, int code) throws Exception {
        HashMap<String, byte[]> images = new HashMap<>();
        images.put("image_best", jpeg(Color.LTGRAY));
        // The result is a JSON string with the message and its result code, sent with a delta
        // string and the best image under "image_best".
        return new Intent().putExtra("result", new JSONObject().put("result", text).put("resultcode", code).toString())
                .putExtra("delta", "delta").putExtra("images", images);
    }

    private static byte[] jpeg(int color) {
        // A 16×16 bitmap of a single colour, compressed as JPEG at quality 90, gives valid image
        // bytes that stay small.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}

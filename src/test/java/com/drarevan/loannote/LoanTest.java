/*
 * Drives the app's loan-note flows end to end under Robolectric, checking both the screens and the
 * records kept by the AppTest server object. Each test first builds users and notes on that
 * server. It acts as the logged-in user through the app's activities, dialogs and popups, while
 * the other party's moves go straight to the server through call, ask and supplement. Screens load
 * asynchronously, so nearly every check runs through waitTill, which polls a condition while
 * advancing the main looper. Dialogs are located by a view id they contain, and pay must come
 * right after a click that opens the pay dialog.
 */
package com.drarevan.loannote;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drarevan.loannote.activity.AskForLoanActivity;
import com.drarevan.loannote.activity.MainActivity;
import com.drarevan.loannote.activity.SupplyLoanActivity;
import com.drarevan.loannote.activity.SupplyLoanSurePayActivity;
import com.drarevan.loannote.activity.WebViewActivity;
import com.drarevan.loannote.activity.home.ExtensionActivity;
import com.drarevan.loannote.activity.home.LoanDetailActivity;
import com.drarevan.loannote.activity.home.QrCodeShareActivity;
import com.drarevan.loannote.activity.mine.BorrowInActivity;
import com.drarevan.loannote.activity.mine.BorrowOutActivity;
import com.drarevan.loannote.activity.mine.BuyReportActivity;
import com.drarevan.loannote.activity.mine.ReadRecordActivity;
import com.drarevan.loannote.activity.mine.SetOpenActivity;
import com.drarevan.loannote.bean.UserBean;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.fragment.HomeFragment;
import com.drarevan.loannote.fragment.SquareFragment;
import com.drarevan.loannote.server.StandInServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The loan-note jobs through the app's screens; the other party of a note acts on the server directly. */
public class LoanTest extends AppTest {
    @Test
    public void askForLoan() throws Exception {
        // ready gives the user a default card, a paid fee and all auth steps, so the center button
        // reaches the ask screen directly.
        ready(login("13800000001", PASSWORD));
        MainActivity main = open(MainActivity.class);
        click(main, R.id.iv_center);
        AskForLoanActivity ask = open(AskForLoanActivity.class, nextStarted(main));
        // The remaining limit is fetched, so the test waits for it before typing; the same 10000
        // is what an over-limit amount is clamped to below.
        waitTill(() -> text(ask, R.id.tv_amount_limit).contains("剩余可借额度10000元"));
        EditText amount = ask.findViewById(R.id.et_amount);
        ((CheckBox) ask.findViewById(R.id.cb_agree_deal)).setChecked(true);
        // 200 is under the minimum, so the next step is refused with a toast and no note is
        // created.
        amount.setText("200");
        click(ask, R.id.btn_next);
        waitForToast("最低借款300元");
        // No click is needed here: the field itself rewrites 20000 as 10000 as soon as the text is
        // set.
        amount.setText("20000");
        assertEquals("10000", amount.getText().toString());
        amount.setText("1000");
        click(ask, R.id.ll_loan_use);
        // The usage dialog is found by its button id and confirmed with that button.
        dialogWith(R.id.btn_borrow).findViewById(R.id.btn_borrow).performClick();
        click(ask, R.id.ll_repay_time);
        Dialog picker = dialogWith(R.id.dpv_year);
        // Dragging the year column up one item moves the due date a year ahead, which the dueTime
        // check below compares with today plus one year.
        drag(picker, R.id.dpv_year);
        picker.findViewById(R.id.tv_date_picker_select).performClick();
        click(ask, R.id.ll_repay_rate);
        pickRate(10);
        click(ask, R.id.ll_open_set);
        // The intent is kept because it must be handed back with the result below.
        Intent setOpenIntent = nextStarted(ask);
        SetOpenActivity setOpen = open(SetOpenActivity.class, setOpenIntent);
        click(setOpen, R.id.ll_is_close);
        click(setOpen, R.id.tv_right);
        // Robolectric does not route an activity result to its caller, so SetOpenActivity's result
        // code and intent are delivered to the ask screen by hand.
        shadowOf(ask).receiveResult(setOpenIntent, shadowOf(setOpen).getResultCode(), shadowOf(setOpen).getResultIntent());
        assertEquals("不公开", text(ask, R.id.tv_open_desp));
        click(ask, R.id.btn_next);
        waitForToast("增加借条成功");

        // Type 1 is the home tab that lists the user's own notes; only the new 1000 note should be
        // there.
        RecyclerView mine = homeList(main, 1);
        waitTill(() -> Arrays.asList("1000").equals(column(mine, R.id.tv_money_amount)));
        JsonObject note = records("13800000001", "api/loan/getLoanNoteList").get(0).getAsJsonObject();
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        // Both dates are compared as %tF (year-month-day), so the time of day at which the note
        // was made does not matter.
        assertEquals(String.format("%tF", nextYear), String.format("%tF", note.get("dueTime").getAsLong()));
        assertEquals(10, note.get("annualInterestRate").getAsInt());
        // The note was set to not public in SetOpenActivity, so the plaza stays empty.
        assertEquals(0, plaza().size());
    }

    @Test
    public void supplementaryNoteAsBorrowerByBalanceAndAsLenderByCard() throws Exception {
        StandInServer.User me = ready(login("13800000001", PASSWORD));
        // A balance of 4 pays exactly one supplementary note's fee from the balance, so the
        // balance reaching 0 proves the fee was taken.
        me.balance = 4;
        MainActivity main = open(MainActivity.class);
        click(main, R.id.supply_loan_layout);
        click(main, R.id.btn_borrow);
        SupplyLoanActivity asBorrower = open(SupplyLoanActivity.class, nextStarted(main));
        ((CheckBox) asBorrower.findViewById(R.id.cb_agree_deal)).setChecked(true);
        EditText amount = asBorrower.findViewById(R.id.et_loan_amount);
        // 105 is not a multiple of 10, so the next step is refused with a toast.
        amount.setText("105");
        click(asBorrower, R.id.btn_next);
        waitForToast("借条必须是10的倍数");
        amount.setText("500");
        click(asBorrower, R.id.btn_next);
        // A password given to pay means the balance path; it is typed into the password dialog.
        pay(me, PASSWORD);
        waitForToast("增加借条成功");
        assertEquals(0, me.balance, 0.001);

        click(main, R.id.btn_loan);
        SupplyLoanActivity asLender = open(SupplyLoanActivity.class, nextStarted(main));
        ((CheckBox) asLender.findViewById(R.id.cb_agree_deal)).setChecked(true);
        EditText lent = asLender.findViewById(R.id.et_loan_amount);
        // An eleven-digit amount is rewritten as the 10000 cap while typing.
        lent.setText("99999999999");
        assertEquals("10000", lent.getText().toString());
        lent.setText("800");
        click(asLender, R.id.btn_next);
        // No password means pay types the code the server put in its outbox for this mobile.
        pay(me, null);
        waitForToast("支付成功");
        // The list comes newest first: the 800 note as lender, then the 500 note as borrower, both
        // with status 0.
        JsonArray notes = records(me.mobile, "api/loan/getLoanNoteList");
        assertEquals(2, notes.size());
        assertNote(notes.get(0), "supplement", 800, 0, "LENDER");
        assertNote(notes.get(1), "supplement", 500, 0, "BORROWER");
    }

    @Test
    public void homeListsFillAndPage() throws Exception {
        StandInServer.User me = ready(login("13800000001", PASSWORD));
        StandInServer.User friend = server.addUser("13800000002", PASSWORD);
        // Eleven notes are one more than the first page of 10, so a second page must load.
        for (int i = 0; i < 11; i++) {
            ask(me, 300 + i, 30);
        }
        // The friend's note is passed open "2" and a specifyId of the user's id; it is expected on
        // the friends tab, type 2.
        ask(friend, 2000, 30, "open", "2", "specifyId", me.id);
        MainActivity main = open(MainActivity.class);
        RecyclerView mine = homeList(main, 1);
        RecyclerView friends = homeList(main, 2);
        waitTill(() -> mine.getAdapter().getItemCount() == 10 && friends.getAdapter().getItemCount() == 1);
        assertEquals("2000", column(friends, R.id.tv_money_amount).get(0));
        // Scrolling far past the end makes the list ask for the next page, which brings the count
        // to 11.
        mine.scrollBy(0, 100000);
        waitTill(() -> mine.getAdapter().getItemCount() == 11);
    }

    @Test
    public void loggedOutHomeShowsSamplesThatRefuseEveryAction() throws Exception {
        // With no stored user, each home list shows two sample rows instead of server data.
        UserDao.getInstance().clearUser();
        MainActivity main = open(MainActivity.class);
        RecyclerView mine = homeList(main, 1);
        RecyclerView friends = homeList(main, 2);
        waitTill(() -> column(mine, R.id.tv_money_amount).equals(Arrays.asList("1000", "1000"))
                && friends.getAdapter().getItemCount() == 2);
        row(mine, 0).performClick();
        LoanDetailActivity detail = open(LoanDetailActivity.class, nextStarted(main));
        click(detail, R.id.btn_left);
        click(detail, R.id.btn_right);
        // Both detail buttons must show the same refusal toast, and nothing else may toast.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("您查看的为当前的样例展示，不支持该操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void plazaSortsFiltersAndRemembersWhatWasOpened() throws Exception {
        ready(login("13800000001", PASSWORD));
        StandInServer.User young = server.addUser("13800000002", PASSWORD);
        // idCardOfAge puts the birth year into the id card number, so the plaza's age filter can
        // tell these two users apart.
        young.idCard = idCardOfAge(30);
        StandInServer.User old = server.addUser("13800000003", PASSWORD);
        old.idCard = idCardOfAge(45);
        ask(young, 500, 30);
        String opened = ask(young, 3000, 30);
        ask(old, 8000, 30);
        // The 4000 note is asked with open "0" and is expected to stay off the plaza, leaving
        // three rows.
        ask(old, 4000, 30, "open", "0");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.square_layout);
        RecyclerView whole = squareList(main, 1);
        waitTill(() -> column(whole, R.id.tv_money_amount).equals(Arrays.asList("8000", "3000", "500")));
        RecyclerView byAmount = squareList(main, 2);
        // Clicking the amount header the first time sorts high to low, and the second time low to
        // high.
        click(main, R.id.rl_amount);
        waitTill(() -> column(byAmount, R.id.tv_money_amount).equals(Arrays.asList("8000", "3000", "500")));
        click(main, R.id.rl_amount);
        waitTill(() -> column(byAmount, R.id.tv_money_amount).equals(Arrays.asList("500", "3000", "8000")));
        click(main, R.id.rl_choose);
        // The filter opens as a popup window, not a dialog, so it is taken from the application's
        // latest popup.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int id : new int[]{R.id.tv_age_2, R.id.tv_amount_2, R.id.tv_sure}) {
            filter.findViewById(id).performClick();
            // Each pick is given a looper pass before the next one, so the confirm button sees
            // both choices.
            idle();
        }
        RecyclerView chosen = squareList(main, 3);
        // Only the younger user's 3000 note passes both the age and the amount choice.
        waitTill(() -> column(chosen, R.id.tv_money_amount).equals(Arrays.asList("3000")));
        row(chosen, 0).performClick();
        // Opening a plaza row starts the detail with that note's loanId, and this open is what the
        // read history records.
        assertEquals(opened, nextStarted(main).getStringExtra("loanId"));

        ReadRecordActivity history = open(ReadRecordActivity.class);
        RecyclerView read = history.findViewById(R.id.base_recycler_view);
        // The read history lists just the note opened above.
        waitTill(() -> column(read, R.id.tv_money_amount).equals(Arrays.asList("3000")));

        // From here the plaza request fails with a server message, which the list page must show
        // in its status view.
        server.route("plaza/plazaBorrow", r -> {
            throw new StandInServer.Fail("服务器繁忙");
        });
        click(main, R.id.rl_amount);
        // byAmount sits inside a SwipeRefreshLayout, and its parent is the page that holds the
        // status view.
        View page = (View) byAmount.getParent().getParent();
        waitTill(() -> "服务器繁忙".equals(text(page, R.id.tv_ref_status_view_message)));
        // A failed load must also end the refresh indicator.
        assertFalse(((SwipeRefreshLayout) byAmount.getParent()).isRefreshing());
    }

    @Test
    public void homeAndPlazaLoadAfterTheScreenIsRecreated() throws Exception {
        StandInServer.User me = ready(login("13800000001", PASSWORD));
        ask(me, 500, 30);
        ask(server.addUser("13800000002", PASSWORD), 3000, 30);
        // recreate replaces the set-up MainActivity with a new instance built from saved state, so
        // the restored fragments must load their lists again.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        try {
            MainActivity main = controller.get();
            waitTill(() -> column(homeList(main, 1), R.id.tv_money_amount).equals(Arrays.asList("500")));
            click(main, R.id.square_layout);
            RecyclerView byAmount = squareList(main, 2);
            // The wait must require both refresh stopped and two rows, so it cannot pass early on
            // rows left from an earlier load.
            Callable<Boolean> loaded = () -> !((SwipeRefreshLayout) byAmount.getParent()).isRefreshing()
                    && byAmount.getAdapter().getItemCount() == 2;
            waitTill(loaded);
            click(main, R.id.rl_amount);
            waitTill(loaded);
            click(main, R.id.rl_amount);
            waitTill(() -> column(byAmount, R.id.tv_money_amount).equals(Arrays.asList("500", "3000")));
        } finally {
            // The controller was built here, not through open, so this test tears it down itself,
            // even when a check fails.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void lendByBalanceAndByCard() throws Exception {
        StandInServer.User me = ready(login("13800000001", PASSWORD));
        // 1500 covers the 1000 note by balance, leaving 500; the 800 note is then paid by card and
        // must leave that 500 untouched.
        me.balance = 1500;
        StandInServer.User borrower = server.addUser("13800000002", PASSWORD);
        borrower.name = "李四";
        String first = ask(borrower, 1000, 30);
        String second = ask(borrower, 800, 30);

        lend(first);
        pay(me, PASSWORD);
        waitForToast("支付成功");
        assertEquals(500, me.balance, 0.001);
        assertEquals(1000, borrower.balance, 0.001);
        // Clears the toasts recorded so far, so the second wait can only pass on a toast from the
        // second payment.
        ShadowToast.reset();
        lend(second);
        pay(me, null);
        waitForToast("支付成功");
        assertEquals(500, me.balance, 0.001);
        assertEquals(1800, borrower.balance, 0.001);

        // enter switches the app's stored user to the borrower, so the detail screens below are
        // seen from the borrower's side.
        enter(borrower);
        for (String id : new String[]{first, second}) {
            // Both lent notes are online notes with status 1 for the borrower, and their detail
            // then offers repayment.
            assertNote(note(borrower, id), "online", id.equals(first) ? 1000 : 800, 1, "BORROWER");
            LoanDetailActivity detail = open(LoanDetailActivity.class, detail(id, true));
            waitTill(() -> "前去还款".equals(text(detail, R.id.btn_right)));
        }
    }

    @Test
    public void repayOnlineByCardAndSupplementaryOffline() throws Exception {
        StandInServer.User me = ready(login("13800000001", PASSWORD));
        StandInServer.User lender = server.addUser("13800000002", PASSWORD);
        lender.balance = 5000;
        String online = ask(me, 1000, 30);
        // The lender lends by balance directly on the server, so the balance drops from 5000 to
        // 4000.
        call(lender, "api/pay/lend", "loanId", online, "payMethod", "balance", "password", PASSWORD);
        // realLoanAmount is what the card repayment is expected to credit back, giving 4000 plus
        // that amount.
        double due = note(me, online).get("realLoanAmount").getAsDouble();
        LoanDetailActivity detail = open(LoanDetailActivity.class, detail(online, true));
        waitTill(() -> "前去还款".equals(text(detail, R.id.btn_right)));
        click(detail, R.id.btn_right);
        pay(me, null);
        waitForToast("支付成功");
        // Repaying an online note through the app settles it straight away, to status 6.
        assertEquals(6, note(me, online).get("status").getAsInt());
        assertEquals(4000 + due, lender.balance, 0.001);

        String supplement = supplement(me, 600);
        // The supplementary note is lent in the same way; its repayment happens offline.
        call(lender, "api/pay/lend", "loanId", supplement, "payMethod", "balance", "password", PASSWORD);
        LoanDetailActivity offline = open(LoanDetailActivity.class, detail(supplement, true));
        waitTill(() -> "前去还款".equals(text(offline, R.id.btn_right)));
        click(offline, R.id.btn_right);
        SupplyLoanSurePayActivity sure = open(SupplyLoanSurePayActivity.class, nextStarted(offline));
        click(sure, R.id.btn_sure);
        // Confirming without a payment method is refused with a toast.
        waitForToast("未选择支付方式");
        // Gives any stray request time to reach the server before checking that the status is
        // still 1.
        pause(300);
        assertEquals(1, note(me, supplement).get("status").getAsInt());
        // Cash is chosen and described; after confirming, the note moves to status 3 and stores
        // that method and description.
        click(sure, R.id.iv_cash);
        ((EditText) sure.findViewById(R.id.edit_desp)).setText("当面还清");
        click(sure, R.id.btn_sure);
        assertEquals(QrCodeShareActivity.class.getName(), nextStarted(sure).getComponent().getClassName());
        JsonObject note = note(me, supplement);
        assertEquals(3, note.get("status").getAsInt());
        assertEquals("现金", note.get("paymentMethod").getAsString());
        assertEquals("当面还清", note.get("paymentDesc").getAsString());
    }

    @Test
    public void lenderRejectsThenConfirmsRepayment() throws Exception {
        StandInServer.User me = ready(login("13800000001", PASSWORD));
        me.balance = 1000;
        StandInServer.User borrower = server.addUser("13800000002", PASSWORD);
        // The borrower makes the note, the user lends it, and the borrower claims repayment, which
        // leaves the lender a choice to reject or confirm.
        String id = supplement(borrower, 600);
        call(me, "api/pay/lend", "loanId", id, "payMethod", "balance", "password", PASSWORD);
        call(borrower, "api/loan/borrowerRepaymentConfirm", "loanId", id);

        LoanDetailActivity detail = open(LoanDetailActivity.class, detail(id, true));
        waitTill(() -> "驳回".equals(text(detail, R.id.btn_left)));
        click(detail, R.id.btn_left);
        waitForToast("操作成功");
        // Rejecting sets status 4, and the reopened detail shows the rejected stamp with confirm
        // still offered.
        assertEquals(4, note(me, id).get("status").getAsInt());
        LoanDetailActivity rejected = open(LoanDetailActivity.class, detail(id, true));
        waitTill(() -> "确认收款".equals(text(rejected, R.id.btn_right)));
        assertEquals(R.mipmap.ic_yizhang_yibohui, stamp(rejected));
        ShadowToast.reset();
        click(rejected, R.id.btn_right);
        waitForToast("操作成功");
        // Confirming receipt settles the note at status 6 with the settled stamp and its
        // settle-time row shown.
        assertEquals(6, note(me, id).get("status").getAsInt());
        LoanDetailActivity settled = open(LoanDetailActivity.class, detail(id, true));
        waitTill(() -> stamp(settled) == R.mipmap.ic_yizhang_yijieqing);
        assertEquals(View.VISIBLE, settled.findViewById(R.id.ll_pay_settleTime).getVisibility());
    }

    @Test
    public void detailShowsLoadingWhileTheRequestRunsThenItsFailure() throws Exception {
        ready(login("13800000001", PASSWORD));
        // The latch holds the server's request thread, so the loading state can be checked while
        // the request is still open.
        CountDownLatch answer = new CountDownLatch(1);
        server.route("api/loan/getLoanNote", r -> {
            try {
                // The wait is capped at 10 seconds, so a test that never counts down cannot hang
                // the request thread for good.
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // The interrupt flag is set again before the failure is thrown, so the
                // interruption is not lost.
                Thread.currentThread().interrupt();
            }
            throw new StandInServer.Fail("借条不存在");
        });
        LoanDetailActivity detail = open(LoanDetailActivity.class, detail("1", true));
        View loading = detail.findViewById(R.id.iv_status_view_loading);
        // While the request is held, only the loading view is shown, not the status image.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_status_view_image).getVisibility());
        // Releasing the latch lets the request fail, which must replace loading with the error
        // message.
        answer.countDown();
        waitTill(() -> "借条不存在".equals(text(detail, R.id.tv_status_view_message)));
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void creatorDeletesNote() throws Exception {
        StandInServer.User me = ready(login("13800000001", PASSWORD));
        String id = ask(me, 500, 30);
        // Opened with false, the creator's own unlent note offers deletion on the left button.
        LoanDetailActivity detail = open(LoanDetailActivity.class, detail(id, false));
        waitTill(() -> "删除".equals(text(detail, R.id.btn_left)));
        click(detail, R.id.btn_left);
        waitForToast("删除借条成功");
        // Deleting removes the note both from the user's list and from the plaza.
        assertEquals(0, records(me.mobile, "api/loan/getLoanNoteList").size());
        assertEquals(0, plaza().size());
    }

    @Test
    public void shareShowsQrCodeOfTheNoteAndWeChatMessage() throws Exception {
        StandInServer.User me = ready(login("13800000001", PASSWORD));
        String id = ask(me, 500, 30);
        LoanDetailActivity detail = open(LoanDetailActivity.class, detail(id, false));
        waitTill(() -> "发送给好友".equals(text(detail, R.id.btn_right)));
        click(detail, R.id.btn_right);
        QrCodeShareActivity share = open(QrCodeShareActivity.class, nextStarted(detail));
        ImageView qr = share.findViewById(R.id.img_qrcode);
        waitTill(() -> qr.getDrawable() != null);
        // The QR image is decoded back to text to check that it encodes a link carrying the note
        // id.
        assertEquals("https://h5.app.example/#/detail?id=" + id, decode(qr.getDrawable()));
        click(share, R.id.btn_next);
        // The share options appear as a popup window; picking the option must toast the network
        // message.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.weixinghaoyou).performClick();
        waitForToast("请检查网络连接");
    }

    @Test
    public void lenderExtendsLentNote() throws Exception {
        StandInServer.User me = ready(login("13800000001", PASSWORD));
        me.balance = 1000;
        StandInServer.User borrower = server.addUser("13800000002", PASSWORD);
        // The borrower asks with 0 as the last argument, and the user lends by balance on the
        // server.
        String id = ask(borrower, 1000, 0);
        call(me, "api/pay/lend", "loanId", id, "payMethod", "balance", "password", PASSWORD);
        LoanDetailActivity detail = open(LoanDetailActivity.class, detail(id, true));
        waitTill(() -> "展期".equals(text(detail, R.id.btn_right)));
        click(detail, R.id.btn_right);
        ExtensionActivity extension = open(ExtensionActivity.class, nextStarted(detail));
        click(extension, R.id.btn_extension);
        // Extending without a date is refused with a toast.
        waitForToast("请选择时间");
        click(extension, R.id.rl_choose_day);
        Dialog picker = dialogWith(R.id.dpv_month);
        // The month and year columns are each moved one item before the date is confirmed.
        drag(picker, R.id.dpv_month);
        drag(picker, R.id.dpv_year);
        picker.findViewById(R.id.tv_date_picker_select).performClick();
        click(extension, R.id.rl_choose_rate);
        pickRate(12);
        click(extension, R.id.btn_extension);
        waitForToast("发起展期成功");
        // One extension request raises extensionCount to 1, shown on the detail as the count and
        // an open row.
        assertEquals(1, note(me, id).get("extensionCount").getAsInt());

        LoanDetailActivity extended = open(LoanDetailActivity.class, detail(id, true));
        waitTill(() -> "1次".equals(text(extended, R.id.tv_zhanqi_count)));
        assertEquals(View.VISIBLE, extended.findViewById(R.id.ll_zhanqi).getVisibility());
        click(extended, R.id.ll_zhanqi);
        ExtensionActivity records = open(ExtensionActivity.class, nextStarted(extended));
        RecyclerView list = records.findViewById(R.id.refreshLayout);
        // The extension records screen is the same activity opened from that row; it lists the 12%
        // request.
        waitTill(() -> column(list, R.id.tv_rate).equals(Arrays.asList("12%")));
    }

    @Test
    public void creditReportOffersViewWithReportsLeftElseBuy() throws Exception {
        StandInServer.User me = ready(login("13800000001", PASSWORD));
        // With reports left, the tips dialog's right button opens the report in WebViewActivity.
        me.reports = 2;
        String id = ask(server.addUser("13800000002", PASSWORD), 1000, 30);
        LoanDetailActivity detail = open(LoanDetailActivity.class, detail(id, false));
        waitTill(() -> "借款给他".equals(text(detail, R.id.btn_right)));
        click(detail, R.id.tv_report);
        waitTill(() -> tips().startsWith("剩余2份"));
        dialogWith(R.id.tv_tips).findViewById(R.id.tv_right).performClick();
        assertEquals(WebViewActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

        // With none left, the right button is hidden and the left one leads to BuyReportActivity.
        me.reports = 0;
        click(detail, R.id.tv_report);
        waitTill(() -> tips().startsWith("剩余0份"));
        Dialog buy = dialogWith(R.id.tv_tips);
        assertEquals(View.GONE, buy.findViewById(R.id.tv_right).getVisibility());
        buy.findViewById(R.id.tv_left).performClick();
        assertEquals(BuyReportActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void borrowInAndOutRecordsListTheirNotesByTab() throws Exception {
        StandInServer.User me = ready(login("13800000001", PASSWORD));
        me.balance = 500;
        StandInServer.User other = server.addUser("13800000002", PASSWORD);
        other.balance = 5000;
        // The first note is lent at once, the second is lent and settled, the third is asked with
        // -1, and the user also lends the other user's 500 note.
        call(other, "api/pay/lend", "loanId", ask(me, 1000, 30), "payMethod", "balance", "password", PASSWORD);
        String settled = supplement(me, 2000);
        call(other, "api/pay/lend", "loanId", settled, "payMethod", "balance", "password", PASSWORD);
        call(me, "api/loan/borrowerRepaymentConfirm", "loanId", settled);
        call(other, "api/loan/lenderConfirm", "loanId", settled);
        ask(me, 3000, -1);
        call(me, "api/pay/lend", "loanId", ask(other, 500, 30), "payMethod", "balance", "password", PASSWORD);

        BorrowInActivity in = open(BorrowInActivity.class);
        // Borrow-in tabs, in status order: every borrowed note, the one lent and unpaid, the
        // settled one, and the 3000 note asked with -1.
        waitTill(() -> tabs(in).equals(Arrays.asList(Arrays.asList("3000", "2000", "1000"),
                Arrays.asList("1000"), Arrays.asList("2000"), Arrays.asList("3000"))));
        BorrowOutActivity out = open(BorrowOutActivity.class);
        // The user's only lent note appears in the first two borrow-out tabs, and the other two
        // are empty.
        waitTill(() -> tabs(out).equals(Arrays.asList(Arrays.asList("500"),
                Arrays.asList("500"), Arrays.asList(), Arrays.asList())));
    }

    @Test
    public void invalidNotesPastTheLimitStopNewRequests() throws Exception {
        StandInServer.User me = ready(login("13800000001", PASSWORD));
        for (int i = 0; i < 3; i++) {
            // Three notes asked with -1 are enough to trip the app's count of invalid notes.
            ask(me, 500, -1);
        }
        MainActivity main = open(MainActivity.class);
        click(main, R.id.iv_center);
        waitTill(() -> tips().equals("您的失效借条过多，暂不能发起"));
        // The refusal is a tips dialog, and no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void lendingANoteLentMeanwhileFailsAndTakesNothing() throws Exception {
        StandInServer.User me = ready(login("13800000001", PASSWORD));
        me.balance = 1500;
        StandInServer.User rival = server.addUser("13800000003", PASSWORD);
        rival.balance = 1000;
        String id = ask(server.addUser("13800000002", PASSWORD), 1000, 30);
        // The user opens the pay dialog first; the rival then lends the same note on the server
        // before the user confirms.
        lend(id);
        call(rival, "api/pay/lend", "loanId", id, "payMethod", "balance", "password", PASSWORD);
        pay(me, PASSWORD);
        waitForToast("该借条不能出借");
        // The failed lend leaves the user's balance whole.
        assertEquals(1500, me.balance, 0.001);
    }

    // --- the user in the app ---

    private void enter(StandInServer.User user) {
        // Builds the stored user from JSON with Gson, giving it a token the server issued for this
        // mobile.
        JsonObject bean = new JsonObject();
        bean.addProperty("mobile", user.mobile);
        bean.addProperty("password", user.password);
        bean.addProperty("token", server.newToken(user.mobile));
        bean.addProperty("userType", 1);
        UserDao.getInstance().setUser(new Gson().fromJson(bean, UserBean.class));
    }

    /** A user with nothing left to do before borrowing: a bank card, the fee paid, identity verified. */
    private static StandInServer.User ready(StandInServer.User user) {
        // A LinkedHashMap keeps the card fields in insertion order; the card id is made from the
        // user's id.
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", "card" + user.id);
        card.put("bankCard", "6222020000001234");
        card.put("bankName", "工商银行");
        card.put("userMobile", user.mobile);
        card.put("useDefault", true);
        user.cards.add(card);
        user.feePaid = true;
        for (String step : new String[]{"info", "ocr", "face"}) {
            // Each auth step is marked with the current time.
            user.auths.put(step, System.currentTimeMillis());
        }
        // Returns the same user, so it can wrap login and its result still be kept.
        return user;
    }

    // --- the other party, straight to the server ---

    /** A supplementary note with the user as borrower, its fee paid from the balance. */
    private String supplement(StandInServer.User user, int amount) throws Exception {
        // Adds the 4 fee first, so the caller's balance ends where it started.
        user.balance += 4;
        call(user, "api/loan/insertLoanNote", "loanAmount", String.valueOf(amount), "loanTime", day(0), "loanLong", "30",
                "repaymentTime", day(30), "loanUsage", "资金周转", "annualInterestRate", "10", "loanIdentityStatus", "0",
                "payMethod", "balance", "password", PASSWORD);
        // The new note is taken as the first in the user's list, which the other tests show is
        // newest first.
        return records(user.mobile, "api/loan/getLoanNoteList").get(0).getAsJsonObject().get("id").getAsString();
    }

    private JsonObject note(StandInServer.User user, String id) throws Exception {
        // Returns only the data object of the note reply.
        return call(user, "api/loan/getLoanNote", "loanId", id).getAsJsonObject("data");
    }

    private JsonArray plaza() throws Exception {
        // No user is passed, so the plaza is read as a caller who is not logged in.
        return call(null, "plaza/plazaBorrow").getAsJsonObject("data").getAsJsonArray("records");
    }

    private static void assertNote(Object note, String type, int amount, int status, String role) {
        // Takes Object so JsonArray elements can be passed without casting at the call site.
        JsonObject json = (JsonObject) note;
        assertEquals(type, json.get("type").getAsString());
        assertEquals(amount, json.get("loanAmount").getAsInt());
        assertEquals(status, json.get("status").getAsInt());
        assertEquals(role, json.get("currentLoanType").getAsString());
    }

    private static String idCardOfAge(int age) {
        // The year sits between the fixed prefix and suffix; at age 30, it is the current year
        // minus 30.
        return "110101" + (Calendar.getInstance().get(Calendar.YEAR) - age) + "01010011";
    }

    // --- screens ---

    private static Intent detail(String id, boolean all) {
        // The flag is sent as the isMineLoan extra; tests pass true for notes the user takes part
        // in.
        return new Intent(RuntimeEnvironment.getApplication(), LoanDetailActivity.class).putExtra("loanId", id).putExtra("isMineLoan", all);
    }

    /** Opens a note's summary and asks to lend to its borrower. */
    private void lend(String id) throws Exception {
        LoanDetailActivity detail = open(LoanDetailActivity.class, detail(id, false));
        // The borrower's name is waited for too, so the click comes only after the whole detail
        // has loaded.
        waitTill(() -> "借款给他".equals(text(detail, R.id.btn_right)) && !text(detail, R.id.tv_user_name).isEmpty());
        click(detail, R.id.btn_right);
    }

    /** Confirms the pay dialog, then types the login password, or with none the SMS code the server sent. */
    private void pay(StandInServer.User payer, String password) throws Exception {
        // Confirms the summary dialog first, then waits for the password dialog and, when no
        // password is given, for the code to reach the outbox.
        waitTill(() -> dialogWith(R.id.tv_pay_title) != null);
        dialogWith(R.id.tv_pay_title).findViewById(R.id.btn_borrow).performClick();
        waitTill(() -> dialogWith(R.id.et_password) != null && (password != null || server.outbox.containsKey(payer.mobile)));
        Dialog dialog = dialogWith(R.id.et_password);
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password != null ? password : server.outbox.get(payer.mobile));
        dialog.findViewById(R.id.btn_borrow).performClick();
        // Every shown dialog is dismissed afterwards, so later dialogWith calls cannot pick up one
        // left from this payment.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            shown.dismiss();
        }
    }

    private static void pickRate(int percent) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) shadowOf(dialog).getView()).setValue(percent);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A looper pass lets the choice reach the screen before the caller goes on.
        idle();
    }

    /** Drags a date picker's column up by one item, and lets it snap. */
    private static void drag(Dialog dialog, int pickerId) throws Exception {
        View picker = dialog.findViewById(pickerId);
        // The step is 1.2 items, with one item taken as the height divided by 5.5, or 112 before
        // layout. Height 550 gives 100 per item, a step of 120, and without a height the step is
        // 134.4.
        float step = 1.2f * (picker.getHeight() > 0 ? picker.getHeight() / 5.5f : 112);
        // Down, move and up all share one timestamp, so the drag reads as a single instant swipe.
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 500, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 500 - step, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 500 - step, 0));
        // The pause lets the column finish snapping before the caller picks the date.
        pause(500);
    }

    private static Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog back and skips dismissed ones; null means none is
        // showing, which callers poll for.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The message of the dialog shown last, if any. */
    private static String tips() {
        Dialog dialog = dialogWith(R.id.tv_tips);
        // Gives an empty string when no tips dialog shows, so callers can use equals and
        // startsWith without a null check.
        return dialog == null ? "" : ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString();
    }

    private static int stamp(android.app.Activity activity) {
        Drawable stamp = ((ImageView) activity.findViewById(R.id.image_zhangzi)).getDrawable();
        // Returns the drawable's source resource id, or 0 when no stamp is set.
        return stamp == null ? 0 : shadowOf(stamp).getCreatedFromResId();
    }

    private static RecyclerView homeList(MainActivity main, int type) {
        return childList(fragment(main, HomeFragment.class), type);
    }

    private static RecyclerView squareList(MainActivity main, int type) {
        return childList(fragment(main, SquareFragment.class), type);
    }

    private static RecyclerView childList(Fragment parent, int type) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            // Each child fragment is told apart by its "type" argument; a type that is not found
            // fails with that type.
            if (child.getArguments().getInt("type") == type) {
                return child.getView().findViewById(R.id.base_recycler_view);
            }
        }
        throw new AssertionError(type);
    }

    /** The rows of each tab, in tab order, by amount. */
    private static List<List<String>> tabs(FragmentActivity activity) {
        // Four slots for statuses 1 to 4; a slot with no fragment stays null.
        List<List<String>> tabs = new ArrayList<>(Arrays.asList(null, null, null, null));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            tabs.set(fragment.getArguments().getInt("status") - 1,
                    column((RecyclerView) fragment.getView().findViewById(R.id.base_recycler_view), R.id.tv_money_amount));
        }
        return tabs;
    }

    /** The text of one view in every row; null for a row not laid out yet. */
    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A row with no view holder reads as null, so a comparison fails until layout binds
            // it, and waitTill keeps trying.
            texts.add(holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String decode(Drawable drawable) throws Exception {
        // Draws the drawable at its intrinsic size into an ARGB bitmap, then feeds its pixels to
        // ZXing; no QR code found makes decode throw.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    private static void pause(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // Waits in real time while still idling the looper, so posted work keeps running.
        waitTill(() -> System.currentTimeMillis() > end);
    }

    private static void idle() {
        // Moves the main looper's clock 100 ms ahead and runs whatever falls due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Like waitFor, but lets the main looper's clock run, for delayed posts and layout passes. */
    private static void waitTill(Callable<Boolean> condition) throws Exception {
        // The condition gets 10 seconds of wall time, after which the assertion fails with "timed
        // out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            // The short sleep gives background request threads time to answer between looper
            // passes.
            Thread.sleep(20);
        }
    }
}

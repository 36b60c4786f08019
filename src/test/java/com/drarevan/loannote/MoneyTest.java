/*
 * These tests drive the app's money screens under Robolectric against the in-process server held
 * in `server`. Each test logs in through `login`, which returns that server's record for the user.
 * It then sets the record's fields (balance, cards, name) directly before opening a screen, so the
 * screen loads exactly those figures. Every outcome is checked twice: in the text the screen shows
 * or toasts, and in the server record after the request has gone through. The private helpers at
 * the end find the shown dialogs through `ShadowDialog` and wait on loads that finish later
 * through `waitFor`, because bank lookups, lists and payments all answer later than the click that
 * starts them.
 */
package com.drarevan.loannote;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevan.loannote.activity.MainActivity;
import com.drarevan.loannote.activity.home.BankCardActivity;
import com.drarevan.loannote.activity.login.LoginActivity;
import com.drarevan.loannote.activity.mine.BankListActivity;
import com.drarevan.loannote.activity.mine.ChargeBalanceActivity;
import com.drarevan.loannote.activity.mine.ChargeSuccessActivity;
import com.drarevan.loannote.activity.mine.GetCashActivity;
import com.drarevan.loannote.activity.mine.SendRedPacketActivity;
import com.drarevan.loannote.activity.mine.TransRecordActivity;
import com.drarevan.loannote.activity.mine.UnBindBankActivity;
import com.drarevan.loannote.bean.FriendList;
import com.drarevan.loannote.bean.PayTypeBean;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.bean.UserStatusBean;
import com.drarevan.loannote.server.StandInServer;
import com.drarevan.loannote.widget.PayDialog;
import com.google.gson.Gson;
import com.sylaren.lib.baseui.refresh.RefreshLayout;
import com.sylaren.lib.baseui.utils.SPUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The money jobs: the mine tab, bank cards, recharge, withdrawal, records and red packets. */
public class MoneyTest extends AppTest {
    /**
     * The same phone number serves as the login and as the card's bound mobile, so
     * `server.outbox.get(MOBILE)` returns the SMS code of each card payment.
     */
    private static final String MOBILE = "13800001111";
    private static final String ID_CARD = "110101199001011234";
    /**
     * The bank lookup must name this number 中国工商银行, and its last four digits show as 尾号0123 and
     * (0123) in the recharge and pay screens.
     */
    private static final String ICBC = "6222021234567890123";
    private static final String CMB = "6225881234567890456";

    @Test
    public void mineTabShowsTheServersFiguresOrTheGuestView() throws Exception {
        // With no stored user, the mine tab shows the guest view and every entry must lead to
        // login instead.
        UserDao.getInstance().clearUser();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mine_layout);
        View mine = mineTab(main);
        assertEquals("立即登录", text(mine, R.id.tv_user_name));
        assertEquals("0.00", text(mine, R.id.tv_balance));
        for (int id : new int[]{R.id.ll_viewable_report, R.id.ll_my_report, R.id.ll_read_records, R.id.ll_me_bank,
                R.id.ll_mini_friend, R.id.ll_credit_certification, R.id.ll_borrow_out, R.id.ll_borrow_in,
                R.id.iv_trans_history, R.id.btn_charge, R.id.ll_help_center, R.id.ll_setting,
                R.id.already_login_layout, R.id.btn_get_cash}) {
            // Each entry, even the user-name row and the cash buttons, must start LoginActivity
            // and nothing else.
            mine.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        }

        StandInServer.User user = login(MOBILE, PASSWORD);
        // the user borrows 1000 from a friend and lends the friend 300
        StandInServer.User friend = server.addUser("13900002222", PASSWORD);
        // Each lender's balance exactly covers what it lends, because both lends are paid with
        // payMethod "balance".
        friend.balance = 1000;
        user.balance = 300;
        call(friend, "api/pay/lend", "loanId", ask(user, 1000, 30), "payMethod", "balance", "password", PASSWORD);
        call(user, "api/pay/lend", "loanId", ask(friend, 300, 30), "payMethod", "balance", "password", PASSWORD);
        // These fields are set after the lends so the tab reads them as they are; 88.5 replaces
        // whatever balance the user had left after paying out 300.
        user.name = "张三";
        user.idCard = ID_CARD;
        user.balance = 88.5;
        user.reports = 3;
        // A fresh MainActivity is opened so the tab loads the figures now on the server, not those
        // of the guest view above.
        View shown = mineTab(open(MainActivity.class));
        // The name arrives with the rest of the figures, so once it shows the other fields can be
        // read.
        waitFor(() -> "张三".equals(text(shown, R.id.tv_user_name)));
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1990) + "岁", text(shown, R.id.tv_user_desp));
        // The balance is shown with two decimals: 88.5 becomes "88.50".
        assertEquals("88.50", text(shown, R.id.tv_balance));
        // The lent-out total is the 300 the user paid, and the borrowed-in total is the 1000 the
        // friend paid.
        assertEquals("300.00", text(shown, R.id.tv_out_amount));
        assertEquals("1000.00", text(shown, R.id.tv_in_amount));
        assertEquals("3份", text(shown, R.id.tv_report_num));
    }

    @Test
    public void moneyEntriesShowTheVerificationDialogWhileAStepIsPending() throws Exception {
        login(MOBILE, PASSWORD);
        // A new user has every step pending, as MainActivity stores it from api/user/status; today's prompt is given.
        UserDao.getInstance().setAuthStatus(new Gson().fromJson(
                "{isNeedBind:true,isNeedPay:true,isNeedAuth:true,payAmount:'30'}", UserStatusBean.class));
        // This stores the current time under "showAuthTime".
        SPUtils.putLong(RuntimeEnvironment.getApplication(), "showAuthTime", System.currentTimeMillis());
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mine_layout);
        View mine = mineTab(main);
        for (int id : new int[]{R.id.ll_viewable_report, R.id.btn_get_cash, R.id.btn_charge}) {
            mine.findViewById(id).performClick();
            // The dialog is posted by the click, so the main looper must run before it can be
            // found.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.iv_btn) != null);
            // While a step is pending, the entry only raises the dialog and starts no screen.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // The dialog's button must lead to BankCardActivity.
        dialogWith(R.id.iv_btn).findViewById(R.id.iv_btn).performClick();
        assertEquals(BankCardActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void bindingACardNamesTheBankFromItsNumber() throws Exception {
        StandInServer.User user = login(MOBILE, PASSWORD);
        BankCardActivity screen = open(BankCardActivity.class);
        type(screen, R.id.edit_bank_card_name, "张三");
        type(screen, R.id.tv_idcard, ID_CARD);
        type(screen, R.id.edit_bank_card_number, ICBC);
        // The bank name is filled in after an asynchronous lookup of the number, so the test waits
        // for it before going on.
        waitFor(() -> "中国工商银行".equals(text(screen, R.id.tv_bank_name)));
        type(screen, R.id.tv_bank_phone_number, MOBILE);
        click(screen, R.id.btn_next);
        waitForToast("绑定成功");
        // The first card bound is the default, and binding also writes the holder's name and ID
        // number onto the user.
        assertEquals("中国工商银行", user.cards.get(0).get("bankName"));
        assertEquals(true, user.cards.get(0).get("useDefault"));
        assertEquals("张三", user.name);
        assertEquals(ID_CARD, user.idCard);
    }

    @Test
    public void aFailedBankLookupIsNoBankNameAndEveryFieldIsNeeded() throws Exception {
        StandInServer.User user = login(MOBILE, PASSWORD);
        BankCardActivity screen = open(BankCardActivity.class);
        type(screen, R.id.edit_bank_card_number, "1234567890123456");
        // An unknown number gives the retry text instead of a bank name, and that counts as no
        // bank.
        waitFor(() -> "识别银行卡失败，点击重试".equals(text(screen, R.id.tv_bank_name)));
        type(screen, R.id.tv_bank_phone_number, MOBILE);
        // Next stays disabled here: the name and ID are empty, and there is no bank name.
        assertFalse(screen.findViewById(R.id.btn_next).isEnabled());
        // The click still reaches the screen's own check, which refuses with a toast and binds
        // nothing.
        click(screen, R.id.btn_next);
        waitForToast("请填入完整的信息");
        assertTrue(user.cards.isEmpty());
    }

    @Test
    public void theBankNameAndNextFollowTheNumberNowInTheField() throws Exception {
        login(MOBILE, PASSWORD);
        BankCardActivity screen = open(BankCardActivity.class);
        type(screen, R.id.tv_bank_phone_number, MOBILE);
        type(screen, R.id.edit_bank_card_number, ICBC);
        waitFor(() -> "中国工商银行".equals(text(screen, R.id.tv_bank_name)));
        assertTrue(screen.findViewById(R.id.btn_next).isEnabled());

        // The user types on: the first digits are looked up before the whole number, and the answers come back the other way round.
        List<Runnable> lookups = new ArrayList<>();
        // Work the lookups put on the io scheduler is held in `lookups` instead of run. Index 0 is
        // the six-digit prefix and index 1 is the full CMB number, so the test chooses the order
        // in which they finish.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(lookups::add));
        try {
            type(screen, R.id.edit_bank_card_number, CMB.substring(0, 6));
            // While the prefix's lookup has not answered, the field holds a number with no known
            // bank, so Next is disabled at once.
            assertFalse(screen.findViewById(R.id.btn_next).isEnabled());
            type(screen, R.id.edit_bank_card_number, CMB);
            // The full number's lookup finishes first and the stale prefix lookup finishes last.
            // The screen must still show the bank of the number now in the field, not of the
            // answer that came last.
            lookups.get(1).run();
            lookups.get(0).run();
        } finally {
            // The reset is in `finally` so the tests after this one get the real io scheduler even
            // if an assertion above failed.
            RxJavaPlugins.reset();
        }
        // The lookups' results are delivered on the main thread, so the looper runs before the
        // name is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("招商银行", text(screen, R.id.tv_bank_name));
        assertTrue(screen.findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void cardsListWithTheDefaultMarkedAndCanBeMadeDefaultOrUnbound() throws Exception {
        StandInServer.User user = login(MOBILE, PASSWORD);
        addCard(user, ICBC, "中国工商银行");
        addCard(user, CMB, "招商银行");
        // `addCard` makes the first card added the default, so ICBC is row 0 with the default mark
        // and CMB is row 1 without it.
        RecyclerView rows = cardRows(open(BankListActivity.class), 2);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tv_bank_default).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.tv_bank_default).getVisibility());

        UnBindBankActivity card = openCard(rows, 1);
        assertEquals("招商银行", text(card, R.id.tv_bank_name));
        // This makes CMB the default, so the flag must move from row 0 to row 1.
        click(card, R.id.btn_set_default);
        waitForToast("设置成功");
        // The list is reopened so it reloads from the server instead of showing its old rows.
        rows = cardRows(open(BankListActivity.class), 2);
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tv_bank_default).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.tv_bank_default).getVisibility());

        // Unbinding the default card makes the other one the default.
        card = openCard(rows, 1);
        // The right-hand icon asks to unbind, and the confirmation dialog's OK button carries out
        // the request.
        click(card, R.id.iv_right);
        dialogWith(R.id.tv_dialog_ok).findViewById(R.id.tv_dialog_ok).performClick();
        waitForToast("解除绑定成功");
        // Only ICBC is left, and it now carries the default mark.
        rows = cardRows(open(BankListActivity.class), 1);
        assertEquals(ICBC, text(rows.getChildAt(0), R.id.tv_bank_number));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tv_bank_default).getVisibility());
    }

    @Test
    public void rechargeByCardWithTheSmsCodeGrowsTheBalance() throws Exception {
        StandInServer.User user = login(MOBILE, PASSWORD);
        addCard(user, ICBC, "中国工商银行");
        ChargeBalanceActivity screen = open(ChargeBalanceActivity.class);
        // The card's number is shown by its last four digits once the bound cards have loaded.
        waitFor(() -> "尾号0123".equals(text(screen, R.id.tv_bank_number)));
        type(screen, R.id.edit_amount, "200");
        click(screen, R.id.tv_verify_code);
        waitForToast("验证码发送成功，请注意查收");
        type(screen, R.id.edit_code, server.outbox.get(MOBILE));
        click(screen, R.id.btn_next);
        waitForToast("支付成功");
        // The success screen is opened with the intent the recharge screen started, so it shows
        // the amount that intent carries.
        ChargeSuccessActivity done = open(ChargeSuccessActivity.class, nextStarted(screen));
        assertEquals("200.00元", text(done, R.id.tv_amount));
        // The balance goes from 0 to 200.
        assertEquals(200, user.balance, 0.001);
    }

    @Test
    public void rechargeRefusesUnderTenAndShowsTheServersMsgForAWrongCode() throws Exception {
        StandInServer.User user = login(MOBILE, PASSWORD);
        addCard(user, ICBC, "中国工商银行");
        ChargeBalanceActivity screen = open(ChargeBalanceActivity.class);
        waitFor(() -> "尾号0123".equals(text(screen, R.id.tv_bank_number)));
        // 9.5 is under the 10 minimum, so the refusal comes before any code is sent.
        type(screen, R.id.edit_amount, "9.5");
        click(screen, R.id.tv_verify_code);
        waitForToast("最低充值10元");
        type(screen, R.id.edit_amount, "50");
        click(screen, R.id.tv_verify_code);
        waitForToast("验证码发送成功，请注意查收");
        // This picks a code that surely differs from the one sent: 111111 if the server sent
        // 000000, otherwise 000000.
        type(screen, R.id.edit_code, "000000".equals(server.outbox.get(MOBILE)) ? "111111" : "000000");
        click(screen, R.id.btn_next);
        waitForToast("验证码错误");
        // A wrong code leaves the balance at 0.
        assertEquals(0, user.balance, 0.001);
    }

    @Test
    public void withdrawWithTheLoginPasswordTakesFromTheBalance() throws Exception {
        StandInServer.User user = login(MOBILE, PASSWORD);
        addCard(user, ICBC, "中国工商银行");
        // The balance is set before the screen opens so the screen reads 500; withdrawing 200
        // leaves 300.
        user.balance = 500;
        GetCashActivity screen = open(GetCashActivity.class);
        waitFor(() -> "中国工商银行".equals(text(screen, R.id.tv_bank_name)));
        type(screen, R.id.edit_amount, "200");
        type(screen, R.id.edit_password, PASSWORD);
        click(screen, R.id.btn_get_cash);
        waitForToast("提现成功");
        assertEquals(300, user.balance, 0.001);
    }

    @Test
    public void withdrawRefusesOverTheBalanceUnderAHundredAndAWrongPassword() throws Exception {
        StandInServer.User user = login(MOBILE, PASSWORD);
        addCard(user, ICBC, "中国工商银行");
        user.balance = 500;
        GetCashActivity screen = open(GetCashActivity.class);
        waitFor(() -> "中国工商银行".equals(text(screen, R.id.tv_bank_name)));
        type(screen, R.id.edit_password, PASSWORD);
        // 500.01 is one cent over the 500 balance.
        type(screen, R.id.edit_amount, "500.01");
        click(screen, R.id.btn_get_cash);
        waitForToast("提现金额超出余额");
        // 99 is one under the 100 minimum.
        type(screen, R.id.edit_amount, "99");
        click(screen, R.id.btn_get_cash);
        waitForToast("提现金额不得少于100元");
        // 100 passes both amount checks, so only the wrong password can refuse this try.
        type(screen, R.id.edit_amount, "100");
        type(screen, R.id.edit_password, "wrong1");
        click(screen, R.id.btn_get_cash);
        waitForToast("密码错误");
        // None of the three refused tries touched the balance.
        assertEquals(500, user.balance, 0.001);
    }

    @Test
    public void recordsListNewestFirstTenToAPage() throws Exception {
        StandInServer.User user = login(MOBILE, PASSWORD);
        for (int i = 1; i <= 12; i++) {
            // This records twelve moves of 1 to 12 in order. The newest, 12, must come first, with
            // the running balance 1+2+…+12 = 78 beside it.
            server.move(user, i, "充值" + i);
        }
        TransRecordActivity screen = open(TransRecordActivity.class);
        RecyclerView rows = screen.findViewById(R.id.base_recycler_view);
        // The first page holds 10 of the 12 records; the rows must also be laid out before they
        // can be read.
        waitFor(() -> rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 0);
        assertEquals("充值12", text(rows.getChildAt(0), R.id.tv_title));
        assertEquals("+12.00", text(rows.getChildAt(0), R.id.tv_right_amount));
        assertEquals("78.00", text(rows.getChildAt(0), R.id.tv_right_desp));
        // Scrolling to the end loads the next page, which brings the 2 remaining records, for 12
        // in all.
        rows.scrollBy(0, 100000);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void recordsSayWhenThereAreNoneAndAFailedLoadStopsTheSpinner() throws Exception {
        login(MOBILE, PASSWORD);
        TransRecordActivity screen = open(TransRecordActivity.class);
        // The status view may not exist until the empty result has come back, so it is checked for
        // null before its text is read.
        waitFor(() -> screen.findViewById(R.id.tv_ref_status_view_message) != null
                && "暂无数据".equals(text(screen, R.id.tv_ref_status_view_message)));

        // With every token cleared, the server refuses this session, so the list load fails.
        server.tokens.clear();
        TransRecordActivity failing = open(TransRecordActivity.class);
        waitForToast("登录已失效，请重新登录");
        // The failed load must stop the pull-to-refresh spinner as well as show the toast.
        assertFalse(((RefreshLayout) failing.findViewById(R.id.refreshLayout)).isRefreshing());
    }

    @Test
    public void redPacketByBalanceWithTheLoginPassword() throws Exception {
        StandInServer.User user = login(MOBILE, PASSWORD);
        addCard(user, ICBC, "中国工商银行");
        // A balance of 100 covers the 60 packet, so the pay dialog picks the balance by default.
        user.balance = 100;
        StandInServer.User friend = server.addUser("13900002222", "xyz789");
        SendRedPacketActivity screen = open(SendRedPacketActivity.class, redPacketTo(friend));
        type(screen, R.id.tv_amount, "60");
        click(screen, R.id.btn_send);
        Dialog pay = dialogWith(R.id.tv_pay_type);
        assertEquals("账户余额", text(pay, R.id.tv_pay_type));
        // The pay dialog's confirm button opens the password dialog, and `enterInDialog` types the
        // login password there.
        pay.findViewById(R.id.btn_borrow).performClick();
        enterInDialog(PASSWORD);
        waitForToast("红包发送成功");
        // The wait dialog is gone once the packet has been sent.
        assertFalse(waitDialogShowing());
        assertEquals(60, friend.balance, 0.001);
        // 60 moves from the user to the friend: 100 − 60 = 40.
        assertEquals(40, user.balance, 0.001);
    }

    @Test
    public void redPacketByCardWithTheSmsCode() throws Exception {
        StandInServer.User user = login(MOBILE, PASSWORD);
        addCard(user, ICBC, "中国工商银行");
        StandInServer.User friend = server.addUser("13900002222", "xyz789");
        // With a balance of 0, the pay dialog picks the card and shows the bank with the card's
        // last four digits.
        SendRedPacketActivity screen = open(SendRedPacketActivity.class, redPacketTo(friend));
        type(screen, R.id.tv_amount, "200");
        click(screen, R.id.btn_send);
        Dialog pay = dialogWith(R.id.tv_pay_type);
        assertEquals("中国工商银行(0123)", text(pay, R.id.tv_pay_type));
        pay.findViewById(R.id.btn_borrow).performClick();
        // A card payment first sends an SMS code. The wait dialog has to close before the code
        // dialog is used.
        waitForToast("验证码已发送，请及时查收");
        assertFalse(waitDialogShowing());
        enterInDialog(server.outbox.get(MOBILE));
        waitForToast("支付成功");
        assertEquals(200, friend.balance, 0.001);
        // The card pays the 200, so the user's balance stays 0 while the friend receives it all.
        assertEquals(0, user.balance, 0.001);
    }

    @Test
    public void redPacketRefusesUnderTenAndClosesTheWaitDialogOnFailure() throws Exception {
        StandInServer.User user = login(MOBILE, PASSWORD);
        addCard(user, ICBC, "中国工商银行");
        user.balance = 100;
        StandInServer.User friend = server.addUser("13900002222", "xyz789");
        SendRedPacketActivity screen = open(SendRedPacketActivity.class, redPacketTo(friend));
        // 9.99 is under the 10 minimum, and 10 exactly is accepted on the next try.
        type(screen, R.id.tv_amount, "9.99");
        click(screen, R.id.btn_send);
        waitForToast("红包金额不少于10元");
        type(screen, R.id.tv_amount, "10");
        click(screen, R.id.btn_send);
        dialogWith(R.id.tv_pay_type).findViewById(R.id.btn_borrow).performClick();
        enterInDialog("wrong1");
        waitForToast("密码错误");
        // A refused payment must close the wait dialog as well, and nothing reaches the friend.
        assertFalse(waitDialogShowing());
        assertEquals(0, friend.balance, 0.001);
    }

    @Test
    public void aReusedPayDialogFollowsEachOrderAndACardOnlyOneOffersNoBalance() throws Exception {
        StandInServer.User user = login(MOBILE, PASSWORD);
        addCard(user, ICBC, "中国工商银行");
        user.balance = 100;
        SendRedPacketActivity screen = open(SendRedPacketActivity.class, redPacketTo(server.addUser("13900002222", "xyz789")));
        // The same PayDialog instance is shown three times. The `pay` and `chooser` dialogs found
        // on the first show are used again, so the instance reuses them.
        PayDialog payDialog = PayDialog.newInstance();
        payDialog.showPayWithMode(screen, false, new PayTypeBean.PayInfo(200, "发红包", "确认支付"), type -> { });
        Dialog pay = dialogWith(R.id.tv_pay_type);
        pay.findViewById(R.id.tv_pay_type).performClick();
        Dialog chooser = dialogWith(R.id.recyclerivew);
        // The balance of 100 does not cover 200, so the balance row in the chooser is greyed.
        assertEquals(Color.parseColor("#B4B4B4"), balanceTitleColor(chooser));
        chooser.dismiss();
        pay.dismiss();

        payDialog.showPayWithMode(screen, false, new PayTypeBean.PayInfo(60, "发红包", "确认支付"), type -> { });
        pay.findViewById(R.id.tv_pay_type).performClick();
        // Shown again for 60, the same chooser takes the dark colour. Its rows follow the new
        // order, not the first one.
        assertEquals(Color.parseColor("#333333"), balanceTitleColor(chooser));
        // The card is chosen, and the balance row offers the balance again.
        row(chooser.findViewById(R.id.recyclerivew), 1).performClick();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_user_balance).getVisibility());
        pay.dismiss();

        payDialog.showPayWithMode(screen, true, new PayTypeBean.PayInfo(500, "还款", "确认还款"), type -> { });
        // In repayment mode, the description adds the fee to the amount: 500 plus a 2.00 fee gives
        // 502.00 deducted.
        assertEquals("实际扣款502.00元，含手续费2.00元", text(dialogWith(R.id.tv_pay_type), R.id.tv_amount_desp));
        // Repayment offers no balance row, so tapping the pay type opens no chooser: the card is
        // the only way to pay.
        assertEquals(View.GONE, pay.findViewById(R.id.rl_user_balance).getVisibility());
        pay.findViewById(R.id.tv_pay_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chooser.isShowing());
    }

        /** A card as api/user/banks binds it. */
    private static void addCard(StandInServer.User user, String number, String bank) {
        // `id` and `bankCard` both hold the number, and the first card added to an empty list
        // becomes the default.
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", number);
        card.put("userName", "张三");
        card.put("userIdCard", ID_CARD);
        card.put("bankCard", number);
        card.put("bankName", bank);
        card.put("userMobile", user.mobile);
        card.put("useDefault", user.cards.isEmpty());
        user.cards.add(card);
    }

    private static Intent redPacketTo(StandInServer.User friend) {
        // The friend's server id goes into the bean, so the packet credits that user's record.
        FriendList.FriendBean bean = new FriendList.FriendBean();
        bean.setRelationUserId(friend.id);
        bean.setName("李四");
        bean.setPhone(friend.mobile);
        return new Intent(RuntimeEnvironment.getApplication(), SendRedPacketActivity.class).putExtra("friendBean", bean);
    }

    private static RecyclerView cardRows(BankListActivity list, int count) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recyclerivew);
        // Both the adapter count and the laid-out children must reach `count`, so that
        // `getChildAt(i)` is the row at position i.
        waitFor(() -> rows.getAdapter().getItemCount() == count && rows.getChildCount() == count);
        return rows;
    }

    private static UnBindBankActivity openCard(RecyclerView rows, int position) throws Exception {
        rows.getChildAt(position).performClick();
        // The list screen is the rows' context, and its next started intent opens the card's
        // detail screen.
        return open(UnBindBankActivity.class, nextStarted((Activity) rows.getContext()));
    }

    /** Types into the password/code dialog of the pay flow and confirms. */
    private static void enterInDialog(String text) throws Exception {
        Dialog dialog = dialogWith(R.id.et_password);
        ((EditText) dialog.findViewById(R.id.et_password)).setText(text);
        dialog.findViewById(R.id.btn_borrow).performClick();
    }

    private static Dialog dialogWith(int id) throws Exception {
        // A one-element array is used so the lambda can set the result. Where several dialogs
        // match, the last shown one wins, because each match overwrites the one before.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Whether the base screens' wait dialog (its text tagged "tv_tips") is up. */
    private static boolean waitDialogShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The wait dialog is found by the tag of its text view, since it has no id to look it
            // up by.
            if (dialog.isShowing() && dialog.getWindow().getDecorView().findViewWithTag("tv_tips") != null) {
                return true;
            }
        }
        return false;
    }

    /** The title colour of the chooser's balance row, grey while the balance does not cover the amount. */
    private static int balanceTitleColor(Dialog chooser) {
        // The chooser's rows are bound on the main looper, so it runs before row 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) row(chooser.findViewById(R.id.recyclerivew), 0).findViewById(R.id.tv_title)).getCurrentTextColor();
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }
}

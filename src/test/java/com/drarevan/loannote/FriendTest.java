/*
 * Drives the friend and credit-report screens under Robolectric against the StandInServer from
 * AppTest. Each test logs in, seeds server state directly on the returned User objects (friends,
 * balance, cards, reports), opens an activity, then clicks views and waits for toasts, list counts
 * or started intents. Assertions check both what the screens show and what the clicks changed on
 * the server side, such as me.friends, me.reports and me.balance. Screens are chained by taking
 * the Intent one activity started and opening the next activity with it, so the order of steps
 * within a test matters.
 */
package com.drarevan.loannote;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevan.loannote.activity.MainActivity;
import com.drarevan.loannote.activity.mine.BuyReportActivity;
import com.drarevan.loannote.activity.mine.BuyReportRecordActivity;
import com.drarevan.loannote.activity.mine.ChooseFriendActivity;
import com.drarevan.loannote.activity.mine.FriendDetialActivity;
import com.drarevan.loannote.activity.mine.MyFriendActivity;
import com.drarevan.loannote.activity.mine.ReadRecordActivity;
import com.drarevan.loannote.activity.mine.SearchFriendActivity;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.FriendList;
import com.drarevan.loannote.server.StandInServer;
import com.drarevan.loannote.widget.Sidebar;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends (search, add, list, detail, delete), credit reports (a friend's, buying, records) and the browsing history. */
public class FriendTest extends AppTest {
    /** Born 1990-03-07 in Beijing (11), male (odd 17th digit). */
    private static final String ID_CARD = "11010119900307123X";
    private static final long OCR_TIME = 1700000000000L;
    /**
     * Computed from the birth date and today rather than fixed, so the age labels asserted below
     * stay right over time; for example, on 2030-03-06 this gives 39, and from 2030-03-07 on it
     * gives 40.
     */
    private static final int AGE = Period.between(LocalDate.of(1990, 3, 7), LocalDate.now()).getYears();

    /** A user with the given name whose ID card the server has recognised. */
    private StandInServer.User verified(String mobile, String name) {
        // The tests treat a name, idCard and an "ocr" timestamp in auths as recognised. The age
        // and place labels come from ID_CARD, and the detail screen's check time comes from
        // OCR_TIME.
        StandInServer.User user = server.addUser(mobile, PASSWORD);
        user.name = name;
        user.idCard = ID_CARD;
        user.auths.put("ocr", OCR_TIME);
        return user;
    }

    /**
     * The search, buy, purchase-record and history screens all put their rows in a RecyclerView
     * with this id.
     */
    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.base_recycler_view);
    }

    @Test
    public void searchAndAddFriend() throws Exception {
        StandInServer.User me = login("13800000001", PASSWORD);
        StandInServer.User friend = verified("13800000002", "张三");
        SearchFriendActivity search = open(SearchFriendActivity.class);
        EditText query = search.findViewById(R.id.query);

        // An empty query never reaches the list; it only raises a toast.
        click(search, R.id.tv_search_right);
        waitForToast("请输入搜索内容");

        query.setText("13900000000");
        click(search, R.id.tv_search_right);
        // A number no user has leaves the list empty, and the empty-state message sits in the
        // window's decor view rather than in the list.
        waitFor(() -> "暂无搜索结果".equals(text(search.getWindow().getDecorView(), R.id.tv_ref_status_view_message)));

        query.setText("13800000002");
        click(search, R.id.tv_search_right);
        RecyclerView list = list(search);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("张三", text(row(list, 0), R.id.tv_user_name));
        // The row's description is the age derived from the ID card plus the place, as fixed by
        // ID_CARD.
        assertEquals(AGE + "周岁 北京", text(row(list, 0), R.id.tv_user_desp));

        // the same row, now an unverified user: nothing to add
        server.addUser("13800000003", PASSWORD);
        query.setText("13800000003");
        click(search, R.id.tv_search_right);
        // The item count stays 1 from the previous search, so the wait is on the row showing the
        // masked mobile instead; the holder check avoids reading a row that is not bound yet.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && "138****0003".equals(text(row(list, 0), R.id.tv_user_name)));
        // A user without a recognised ID card gets no add button.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_add_friend).getVisibility());
        query.setText("13800000002");
        click(search, R.id.tv_search_right);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && "张三".equals(text(row(list, 0), R.id.tv_user_name)));
        // Adding goes to the server, which appends the friend's id to me.friends; the row then
        // switches to its "added" marker.
        row(list, 0).findViewById(R.id.tv_add_friend).performClick();
        waitForToast("添加好友成功");
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_is_add).getVisibility());
        assertEquals(Collections.singletonList(friend.id), me.friends);

        // by name, the server knows the friend is added
        query.setText("张");
        // A one-character prefix of the name finds the friend, and the result reflects the
        // friendship recorded above.
        click(search, R.id.tv_search_right);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_is_add).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_add_friend).getVisibility());
    }

    @Test
    public void friendsSortedByInitialWithHeadersSidebarAndFilter() throws Exception {
        StandInServer.User me = login("13800000001", PASSWORD);
        // A mix of Chinese, Latin and digit-led names, so sorting has to group Chinese names by
        // initial letter among the Latin ones.
        String[] names = {"王五", "Bob", "9号", "阿明", "Kate", "陈晨", "安娜", "Dave", "何欢", "Eve", "李四", "Frank", "Grace",
                "Ivan", "Jack", "Mike"};
        for (int i = 0; i < names.length; i++) {
            // The suffix 'a' + i gives each of the 16 users a distinct mobile, 'a' through 'p'.
            me.friends.add(verified("1390000000" + (char) ('a' + i), names[i]).id);
        }
        MyFriendActivity activity = open(MyFriendActivity.class);
        ListView listView = activity.findViewById(R.id.listview_contact);
        waitFor(() -> listView.getCount() == names.length && listView.getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < listView.getCount(); i++) {
            shown.add(((FriendList.FriendBean) listView.getItemAtPosition(i)).getName());
        }
        // Names are grouped by initial letter, with Chinese and Latin names sharing the same
        // groups and the digit-led name last.
        assertEquals(Arrays.asList("安娜", "阿明", "Bob", "陈晨", "Dave", "Eve", "Frank", "Grace", "何欢", "Ivan", "Jack", "Kate",
                "李四", "Mike", "王五", "9号"), shown);
        // A header appears only on the first row of a letter group: rows 0 and 1 both start with
        // A, so row 1's header is hidden, and row 2 opens B.
        assertEquals("A", text(listView.getChildAt(0), R.id.header));
        assertEquals(View.GONE, listView.getChildAt(1).findViewById(R.id.header).getVisibility());
        assertEquals("B", text(listView.getChildAt(2), R.id.header));

        screenshot(activity, "target/friends.png");
        Sidebar sidebar = activity.findViewById(R.id.sidebar);
        touch(sidebar, 5);   // F
        // A to E hold six rows (positions 0–5), so the F group starts at position 6.
        assertEquals(6, listView.getFirstVisiblePosition());
        touch(sidebar, 0);   // A
        assertEquals(0, listView.getFirstVisiblePosition());

        ((EditText) activity.findViewById(R.id.query)).setText("李");
        // Typing into the query filters the list with no search button.
        waitFor(() -> listView.getCount() == 1);
        assertEquals("李四", ((FriendList.FriendBean) listView.getItemAtPosition(0)).getName());
        click(activity, R.id.search_clear);
        waitFor(() -> listView.getCount() == names.length);
    }

    @Test
    public void searchFriendsWithOneContactsHeaderAndNamelessFriends() throws Exception {
        StandInServer.User me = login("13800000001", PASSWORD);
        // The two null names check that filtering and sorting cope with friends who have no name.
        String[] names = {"Anna", "Bob", "Cara", "Dana", "Ezra", "Fay", "Gina", "Hana", "Iva", "Jana", null, null};
        for (int i = 0; i < names.length; i++) {
            me.friends.add(verified("1390000000" + (char) ('a' + i), names[i]).id);
        }
        MyFriendActivity activity = open(MyFriendActivity.class);
        ListView listView = activity.findViewById(R.id.listview_contact);
        waitFor(() -> listView.getCount() == names.length && listView.getChildCount() > 0);
        ((EditText) activity.findViewById(R.id.query)).setText("a");
        // "a" matches the nine names from Anna to Jana that contain it; Bob and the two nameless
        // friends drop out.
        waitFor(() -> listView.getCount() == 9);
        // "联系人" above the first row alone, also once scrolling reuses the first row's view further down
        for (int scroll : new int[]{0, 200}) {
            listView.scrollListBy(scroll);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < listView.getChildCount(); i++) {
                View row = listView.getChildAt(i);
                // Adds the child index to the first visible position to get each child's adapter
                // position, so the check still holds after scrolling.
                boolean first = listView.getFirstVisiblePosition() + i == 0;
                assertEquals(first ? View.VISIBLE : View.GONE, row.findViewById(R.id.header_copy).getVisibility());
                assertEquals(View.GONE, row.findViewById(R.id.header).getVisibility());
            }
        }
        // The choose-friend screen loads the same friends, including the nameless ones, and lists
        // all twelve.
        ListView choices = open(ChooseFriendActivity.class).findViewById(R.id.listview_contact);
        waitFor(() -> choices.getCount() == names.length);
    }

    /** Touches the side bar on the letter at index (A = 0, # = 26). */
    private static void touch(Sidebar sidebar, int index) {
        // Splits the height into 27 equal bands and aims at the middle of the band for the index;
        // for a height of 540, a band is 20, so index 5 gives y = 110. The division is on ints, so
        // any remainder pixels are dropped.
        float y = sidebar.getHeight() / 27 * (index + 0.5f);
        long now = SystemClock.uptimeMillis();
        sidebar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, sidebar.getWidth() / 2f, y, 0));
        sidebar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, sidebar.getWidth() / 2f, y, 0));
        // Runs the main looper so the list scroll the touch posts has happened before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent detailOf(StandInServer.User friend) {
        // Builds the bean the detail screen expects under "friendBean" from JSON, so the detail
        // can be opened without going through the friend list.
        FriendList.FriendBean bean = new Gson().fromJson(String.format("{\"relationUserId\":\"%s\",\"name\":\"%s\",\"phone\":\"%s\"}",
                friend.id, friend.name, friend.mobile), FriendList.FriendBean.class);
        return new Intent(RuntimeEnvironment.getApplication(), FriendDetialActivity.class).putExtra("friendBean", bean);
    }

    @Test
    public void friendDetailAndDelete() throws Exception {
        StandInServer.User me = login("13800000001", PASSWORD);
        me.friends.add(verified("13800000002", "张三").id);
        MyFriendActivity friends = open(MyFriendActivity.class);
        ListView listView = friends.findViewById(R.id.listview_contact);
        waitFor(() -> listView.getChildCount() == 1);
        // Clicking the first row starts the detail activity, which nextStarted picks up.
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        FriendDetialActivity detail = open(FriendDetialActivity.class, nextStarted(friends));
        // The detail fills in after a server call, so the wait is on the verified tag before
        // reading the other fields.
        waitFor(() -> "已实名认证".equals(text(detail.childView, R.id.tv_user_tag)));
        assertEquals("张三", text(detail.childView, R.id.tv_user_name));
        // Unlike the search row, the detail uses "岁" and ends with a space.
        assertEquals(AGE + "岁 北京 ", text(detail.childView, R.id.tv_user_desp));
        // The check time is OCR_TIME formatted in the default time zone, the same way the screen
        // formats it.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(OCR_TIME)), text(detail.childView, R.id.tv_check_time));

        // The right-hand icon asks for confirmation; only the dialog's OK button deletes the
        // friend.
        click(detail, R.id.iv_right);
        latestDialog(R.id.tv_dialog_ok).findViewById(R.id.tv_dialog_ok).performClick();
        waitForToast("删除成功");
        assertTrue(detail.isFinishing());
        assertTrue(me.friends.isEmpty());
        // The friend list, still open underneath, reloads and ends up empty.
        waitFor(() -> listView.getCount() == 0);
    }

    @Test
    public void friendReportOffersViewOnlyWithReportsLeft() throws Exception {
        StandInServer.User me = login("13800000001", PASSWORD);
        StandInServer.User friend = verified("13800000002", "张三");
        me.friends.add(friend.id);
        FriendDetialActivity detail = open(FriendDetialActivity.class, detailOf(friend));
        waitFor(() -> "已实名认证".equals(text(detail.childView, R.id.tv_user_tag)));

        // With no reports left, the dialog shows 0 remaining, hides the view button and offers
        // only buying.
        click(detail, R.id.rl_check_time);
        Dialog dialog = latestDialog(R.id.tv_tips);
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.tv_tips).startsWith("剩余0份"));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_right).getVisibility());
        assertEquals("我要购买", text(dialog.getWindow().getDecorView(), R.id.tv_left));
        dialog.findViewById(R.id.tv_left).performClick();
        Intent buy = nextStarted(detail);
        assertEquals(BuyReportActivity.class.getName(), buy.getComponent().getClassName());
        // The remaining count is passed to the buy screen as a String, not an int.
        assertEquals("0", buy.getStringExtra("reportNum"));

        // Raising the count on the server is enough; the next click fetches it again.
        me.reports = 2;
        click(detail, R.id.rl_check_time);
        // The dialog is built anew on each click, so the latest dialog is looked up inside the
        // wait.
        waitFor(() -> String.valueOf(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_tips)).startsWith("剩余2份"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Intent web = nextStarted(detail);
        assertEquals("信用报告", web.getStringExtra("web_title"));
        String url = web.getStringExtra("web_url");
        assertTrue(url, url.endsWith("reportUserId=" + friend.id));

        // the report page spends one report; once opened, the report opens straight away
        try (InputStream in = new URL(server.baseUrl() + url.substring(url.indexOf("newReport/"))).openStream()) {
            in.read();
        }
        // Opening the report spent one of the two reports.
        assertEquals(1, me.reports);
        click(detail, R.id.rl_check_time);
        // Once the report has been opened, the row starts the web page straight away with the same
        // URL, without the dialog.
        assertEquals(url, nextStarted(detail).getStringExtra("web_url"));
    }

    @Test
    public void buyReportsByBalanceAndByCard() throws Exception {
        StandInServer.User me = login("13800000001", PASSWORD);
        // With a balance of 100, the small purchase can be paid from the balance and the 30-report
        // pack cannot.
        me.balance = 100;
        Map<String, Object> card = new HashMap<>();
        card.put("bankName", "招商银行");
        card.put("bankCard", "6225881234561234");
        card.put("useDefault", true);
        me.cards.add(card);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyReportActivity.class).putExtra("reportNum", "0");
        BuyReportActivity buy = open(BuyReportActivity.class, intent);
        RecyclerView packs = list(buy);
        // Waits for the five packs and for row 0 to be bound before reading its views.
        waitFor(() -> packs.getAdapter().getItemCount() == 5 && packs.findViewHolderForAdapterPosition(0) != null);
        View first = row(packs, 0);
        View plus = first.findViewById(R.id.iv_jia);
        // The "+" and "-" labels are the second child of the parent that holds each icon.
        assertEquals("+", ((TextView) ((ViewGroup) plus.getParent()).getChildAt(1)).getText().toString());
        assertEquals("-", ((TextView) ((ViewGroup) first.findViewById(R.id.iv_jian).getParent()).getChildAt(1)).getText().toString());
        plus.performClick();
        plus.performClick();
        assertEquals("3", text(first, R.id.tv_count));
        // Two clicks take the count from 1 to 3, and the price follows at 10 per report: 3 gives
        // ¥30, then 2 gives ¥20.
        assertEquals("¥30", text(first, R.id.tv_buy));
        first.findViewById(R.id.iv_jian).performClick();
        assertEquals("2", text(first, R.id.tv_count));
        assertEquals("¥20", text(first, R.id.tv_buy));

        first.findViewById(R.id.tv_buy).performClick();
        Dialog pay = latestDialog(R.id.tv_pay_type);
        // ¥20 fits within the balance of 100, so the payment method offered is the balance.
        assertEquals("账户余额", text(pay.getWindow().getDecorView(), R.id.tv_pay_type));
        pay.findViewById(R.id.btn_borrow).performClick();
        Dialog password = latestDialog(R.id.et_password);
        ((EditText) password.findViewById(R.id.et_password)).setText(PASSWORD);
        password.findViewById(R.id.btn_borrow).performClick();
        waitForToast("购买报告成功");
        assertTrue(buy.isFinishing());
        assertEquals(2, me.reports);
        // Reports go from 0 to 2, and the balance from 100 − 20 = 80.
        assertEquals(80, me.balance, 0.001);

        // the 30-report pack costs more than the balance: the card pays, with the SMS code
        BuyReportActivity again = open(BuyReportActivity.class, intent);
        RecyclerView list = list(again);
        waitFor(() -> list.getAdapter().getItemCount() == 5 && list.findViewHolderForAdapterPosition(2) != null);
        // The third pack is 30 reports for ¥210, which is more than the 80 left, so the default
        // card is offered, labelled with its last four digits.
        assertEquals("¥210", text(row(list, 2), R.id.tv_buy));
        row(list, 2).findViewById(R.id.tv_buy).performClick();
        pay = latestDialog(R.id.tv_pay_type);
        assertEquals("招商银行(1234)", text(pay.getWindow().getDecorView(), R.id.tv_pay_type));
        pay.findViewById(R.id.btn_borrow).performClick();
        waitForToast("验证码已发送，请及时查收");
        password = latestDialog(R.id.et_password);
        assertEquals("请输入短信验证码", text(password.getWindow().getDecorView(), R.id.tv_dialog_title));
        ((EditText) password.findViewById(R.id.et_password)).setText(server.outbox.get(me.mobile));
        password.findViewById(R.id.btn_borrow).performClick();
        waitForToast("支付成功");
        assertEquals(32, me.reports);
        // The card paid: reports rise from 2 to 32 and the balance stays at 80.
        assertEquals(80, me.balance, 0.001);

        click(again, R.id.ll_buy_report);
        BuyReportRecordActivity records = open(BuyReportRecordActivity.class, nextStarted(again));
        RecyclerView rows = list(records);
        // Purchase records list the newest first, with amounts shown negative and to two decimals.
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("30份", text(row(rows, 0), R.id.tv_title));
        assertEquals("-210.00", text(row(rows, 0), R.id.tv_right));
        assertEquals("2份", text(row(rows, 1), R.id.tv_title));
        assertEquals("-20.00", text(row(rows, 1), R.id.tv_right));
    }

    @Test
    public void purchaseRecordsPageByTen() throws Exception {
        StandInServer.User me = login("13800000001", PASSWORD);
        BuyReportRecordActivity none = open(BuyReportRecordActivity.class);
        // With no purchases yet, the record screen shows its empty-state message.
        waitFor(() -> "暂无数据".equals(text(none.getWindow().getDecorView(), R.id.tv_ref_status_view_message)));

        me.balance = 1000;
        Map<String, Object> order = new HashMap<>();
        order.put("item", "report1");
        order.put("count", 1);
        order.put("payMethod", "balance");
        order.put("password", PASSWORD);
        for (int i = 0; i < 12; i++) {
            // Places twelve one-report orders through the API directly, paid from the balance of
            // 1000, so the records exist before the screen opens.
            assertTrue(ApiHelper.getApi().reportOrder(order).blockingFirst().isSuccess());
        }
        BuyReportRecordActivity records = open(BuyReportRecordActivity.class);
        RecyclerView list = list(records);
        // The first page holds ten records; scrolling to the end loads the page with the remaining
        // two.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void browsingHistoryNewestFirstAtMostThirty() throws Exception {
        StandInServer.User me = login("13800000001", PASSWORD);
        // 31 public requests; the plaza lists the newest first, so 借款人1's on top
        String[] ids = new String[32];
        // Requests are created from 31 down to 1, so 借款人1's is the newest. The mobile suffix 10 +
        // i gives 11–41, always two digits.
        for (int i = 31; i >= 1; i--) {
            StandInServer.User borrower = server.addUser("139000000" + (10 + i), PASSWORD);
            borrower.name = "借款人" + i;
            ids[i] = ask(borrower, 1000, 30);
        }

        ReadRecordActivity none = open(ReadRecordActivity.class);
        // Nothing has been read yet, so the history is empty.
        assertEquals("暂无记录", text(none.getWindow().getDecorView(), R.id.tv_ref_status_view_message));

        MainActivity main = open(MainActivity.class);
        click(main, R.id.square_layout);
        // With the square tab selected, the third top-level fragment is the square, and its first
        // child fragment holds the list of requests.
        Fragment square = main.getSupportFragmentManager().getFragments().get(2);
        RecyclerView plaza = square.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.base_recycler_view);
        // opens the 31 notes in turn, then the fifth again
        for (int tap = 0; tap < 32; tap++) {
            // Taps 0–30 open each request once; the last tap reopens position 4, 借款人5's request.
            int i = tap < 31 ? tap : 4;
            // When only i rows are loaded, row i is on the next page: jumping to the top and then
            // scrolling far down reaches the end and triggers the load.
            if (plaza.getAdapter().getItemCount() == i) {  // scrolling to the end loads the next page
                plaza.scrollToPosition(0);
                shadowOf(Looper.getMainLooper()).idle();
                plaza.scrollBy(0, 100000);
            }
            waitFor(() -> plaza.getAdapter().getItemCount() > i);
            plaza.scrollToPosition(i);
            waitFor(() -> plaza.findViewHolderForAdapterPosition(i) != null);
            row(plaza, i).performClick();
            // Position i holds ids[i + 1] because 借款人1's request is on top.
            assertEquals(ids[i + 1], nextStarted(main).getStringExtra("loanId"));
        }

        ReadRecordActivity history = open(ReadRecordActivity.class);
        RecyclerView list = list(history);
        // Reading 1–31 and then 5 again gives the newest-first order 5, 31…6, 4, 3, 2, 1, which is
        // 31 entries. The cap of 30 drops the oldest, 借款人1, so 借款人2 is last at position 29.
        waitFor(() -> list.getAdapter().getItemCount() == 30 && list.getChildCount() > 0);
        assertEquals("借款人5", text(row(list, 0), R.id.tv_user_name));
        assertEquals("借款人31", text(row(list, 1), R.id.tv_user_name));
        list.scrollToPosition(29);
        waitFor(() -> list.findViewHolderForAdapterPosition(29) != null);
        assertEquals("借款人2", text(row(list, 29), R.id.tv_user_name));

        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        me.balance = 1000;
        // Lends on 借款人31's request on the server, so that history row now refers to a note that
        // has been traded.
        call(me, "api/pay/lend", "loanId", ids[31], "payMethod", "balance", "password", PASSWORD);
        row(list, 1).performClick();
        // A traded note is not opened; tapping its row only shows this toast.
        waitForToast("该借条已交易成功，请查看其它借条");
        row(list, 0).performClick();
        assertEquals(ids[5], nextStarted(history).getStringExtra("loanId"));
    }
}

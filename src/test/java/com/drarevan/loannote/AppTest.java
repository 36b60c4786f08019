/*
 * Base for Robolectric tests of the app. Before each test it starts a new StandInServer, points
 * the API at it, wipes the static login state and grants permissions. After each test it destroys
 * every screen opened and stops the server. Helpers open activities, type, click, and wait on the
 * main looper for toasts, dialogs and started intents; others post forms straight to the server to
 * set up data. The app's answers arrive from the io thread, so tests must read them through
 * waitFor or its wrappers.
 */
package com.drarevan.loannote;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drarevan.loannote.activity.MainActivity;

import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.UserBean;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.fragment.MineFragment;
import com.drarevan.loannote.server.StandInServer;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.RxSubscriber;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: a fresh stand-in server for each test, and the waits a screen needs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected static final String PASSWORD = "abc123";
    /**
     * A new one for each test; subclasses read and change its users, tokens, outbox and prompt
     * settings directly.
     */
    protected StandInServer server;
    /** The screens a test opened, closed after it so that none of them still listens to the app's events. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0).start();
        // The property is set first and the API rebuilt after it, so requests go to this test's
        // server rather than the one the last test stopped.
        System.setProperty("loannote.baseUrl", server.baseUrl());
        ApiHelper.getApiOrRebuild(true);
        // The app keeps its login in static fields, which outlive a test.
        UserDao.getInstance().clearUser();
        // These switches are static too, so both are reset for each test.
        RxSubscriber.setLoginRedirectDisabled(false);
        IntentUtils.loginRedirected = false;
        // Granted up front so screens that check these permissions go on without a system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CAMERA);
    }

    @After
    public void stopServer() {
        // Pause, stop, destroy walks back through the lifecycle from resumed; the list is static,
        // so it must be cleared for the next test.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
        server.stop();
    }

    /** Registers the user on the server and logs in, as LoginActivity does with the server's answer. */
    protected StandInServer.User login(String mobile, String password) {
        StandInServer.User user = server.addUser(mobile, password);
        // blockingFirst waits on this thread for the answer, so no looper wait is needed; getData
        // is the user with its new token.
        UserBean bean = ApiHelper.getApi().loginWithPassword(mobile, password, "3", "", "1", "test-device").blockingFirst().getData();
        // The server's tokens are URL-safe, so LoginActivity's URL encoding leaves them as they are.
        UserDao.getInstance().setUser(bean);
        RxSubscriber.setLoginRedirectDisabled(false);
        return user;
    }

    /** Runs the main looper until the condition holds, as the app's answers arrive from the io thread. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second deadline. Each round first fails the test if the deadline has passed, then
        // runs pending main-thread work and sleeps 20 ms so io-thread answers can post back.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs anything still queued after the condition came true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible; the
        // controller is kept so stopServer can destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Waits for the next activity the given one starts, and answers its intent. */
    protected static Intent nextStarted(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call sees a
        // new one. The one-slot array carries it out of the lambda, whose captured locals must be
        // effectively final.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void waitForToast(final String text) throws Exception {
        // Only the latest toast is compared, so a toast with the same text shown earlier satisfies
        // the wait at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing id fails with a message rather than a NullPointerException.
        assertTrue("no view " + id, view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts a form straight to the server as the user (with none, no token) and checks that it succeeds. */
    protected JsonObject call(StandInServer.User user, String path, String... pairs) throws Exception {
        // Bypasses the app: a fresh token the server issues for the user's mobile goes in the
        // token header, and the body is a form.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (user != null) {
            connection.setRequestProperty("token", server.newToken(user.mobile));
        }
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        // pairs alternate name and value, and only values are URL-encoded: ("a", "1", "b", "x y")
        // gives a=1&b=x+y. An odd count throws at pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so only successful answers reach the
        // parse; the JSON code must then be 200, with the whole answer as the failure message.
        JsonObject result = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(result.toString(), 200, result.get("code").getAsInt());
        return result;
    }

    /** An online request due in the given days, public unless the pairs say otherwise; answers its id. */
    protected String ask(StandInServer.User user, int amount, int dueInDays, String... more) throws Exception {
        // Defaults go first and the caller's pairs after them, in the same body.
        List<String> pairs = new ArrayList<>(Arrays.asList("loanAmount", String.valueOf(amount), "repaymentTime", day(dueInDays),
                "loanUsage", "资金周转", "annualInterestRate", "10", "open", "1"));
        pairs.addAll(Arrays.asList(more));
        call(user, "api/loan/requestLoan", pairs.toArray(new String[0]));
        // The new request's id is taken from the first record of the user's list, so this needs
        // that list to start with the request just made.
        return records(user.mobile, "api/loan/getLoanNoteList").get(0).getAsJsonObject().get("id").getAsString();
    }

    protected JsonArray records(String mobile, String path) throws Exception {
        // The user is looked up by mobile, so they must already be registered on the server;
        // records sits under data.
        return call(server.users.get(mobile), path).getAsJsonObject("data").getAsJsonArray("records");
    }

    protected static String day(int fromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, fromToday);
        // Same clock time on the shifted day; negative counts give past days, so day(-1) is this
        // moment yesterday.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        // Idling lets text watchers and posted work run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        // Searching from the decor view covers the whole window, not only the content view.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the view, null while there is none. */
    protected static String text(View root, int id) {
        View view = root.findViewById(id);
        // A view found under this id must be a TextView, or the cast fails.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    protected static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition is null for rows not laid out, which then fails with a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static Fragment fragment(FragmentActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        // The first matching fragment wins; an AssertionError naming the type is thrown when none
        // matches.
        throw new AssertionError(type);
    }

    protected static View mineTab(MainActivity main) {
        // The view of MainActivity's MineFragment, where the user name shows.
        return fragment(main, MineFragment.class).getView();
    }

    /** Waits till the dialog shown last holds the view. */
    protected static Dialog latestDialog(int id) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    protected static void screenshot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so a window not yet laid out still
        // gets a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

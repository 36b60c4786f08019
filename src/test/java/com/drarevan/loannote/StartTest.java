/*
 * These tests cover the start. WelcomeActivity is opened and the intent it starts is checked:
 * MainActivity normally, or WebViewActivity when the server lists this build as closed. A third
 * test denies the phone-state permission and feeds the denial back by hand. It then checks that
 * the user is told with a toast, that the permission is not requested again and that no screen
 * starts.
 */
package com.drarevan.loannote;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.drarevan.loannote.activity.MainActivity;
import com.drarevan.loannote.activity.WebViewActivity;
import com.drarevan.loannote.activity.WelcomeActivity;
import com.drarevan.loannote.utils.ApkUtils;
import com.drarevan.loannote.utils.ChannelUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The start: WelcomeActivity asks for the permissions, checks the status with the server, and lands. */
public class StartTest extends AppTest {

    @Test
    public void startLandsOnMainActivity() throws Exception {
        Intent next = nextStarted(open(WelcomeActivity.class));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, next);
        System.out.println("The app landed on " + main.getClass().getSimpleName());
        // A picture of the screen it landed on is saved to target/start.png.
        screenshot(main, "target/start.png");
    }

    @Test
    public void closedVersionLandsOnWebPage() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // A closed version is keyed by the app key followed by the channel id.
        server.closedVersions.add(ApkUtils.getAppKey(context) + ChannelUtils.getChannelId(context));
        Intent next = nextStarted(open(WelcomeActivity.class));
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void permissionDeniedForGoodIsNotAskedAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        WelcomeActivity welcome = open(WelcomeActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        shadowOf(welcome).clearNextStartedActivities();
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        waitForToast("为了保证app正常使用，请授予必要权限");
        // The same request object means no new permission request was made after the denial.
        assertSame(request, shadowOf(welcome).getLastRequestedPermission());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}

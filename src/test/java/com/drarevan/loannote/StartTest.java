package com.drarevan.loannote;

import android.content.Intent;

import com.drarevan.loannote.activity.MainActivity;
import com.drarevan.loannote.activity.WebViewActivity;
import com.drarevan.loannote.activity.WelcomeActivity;
import com.drarevan.loannote.utils.ApkUtils;
import com.drarevan.loannote.utils.ChannelUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The start: WelcomeActivity asks for the permissions, checks the status with the server, and lands. */
public class StartTest extends AppTest {

    @Test
    public void startLandsOnMainActivity() throws Exception {
        Intent next = nextStarted(open(WelcomeActivity.class));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, next);
        System.out.println("The app landed on " + main.getClass().getSimpleName());
        screenshot(main, "target/start.png");
    }

    @Test
    public void closedVersionLandsOnWebPage() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        server.closedVersions.add(ApkUtils.getAppKey(context) + ChannelUtils.getChannelId(context));
        Intent next = nextStarted(open(WelcomeActivity.class));
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
    }
}

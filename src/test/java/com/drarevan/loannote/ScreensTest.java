package com.drarevan.loannote;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.drarevan.loannote.bean.BankBean;
import com.drarevan.loannote.bean.FriendList;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every screen of the manifest opens, and so does every fragment they hold, on layouts with the views they bind. */
public class ScreensTest extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenOpens() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        List<String> fragments = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
                Activity activity = open(type, extras(new Intent(context, type)));
                if (activity instanceof FragmentActivity) {
                    for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                        fragments.add(fragment.getClass().getSimpleName());
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                failed.add(info.name + ": " + e);
            }
        }
        System.out.println("fragments opened: " + fragments);
        assertEquals(new ArrayList<String>(), failed);
    }

    /** The extras that the screens' callers always hand on. */
    private static Intent extras(Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putString("loanId", "1");
        bundle.putString("amount", "100");
        bundle.putParcelable("bankBean", new Gson().fromJson("{}", BankBean.class));
        return intent.putExtra("Bundle", bundle).putExtra("friendBean", new FriendList.FriendBean());
    }
}

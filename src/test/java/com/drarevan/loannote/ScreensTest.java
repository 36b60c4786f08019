/*
 * One test walks every activity that the package manifest declares. It opens each with the extras
 * the screens read and records any failure with its class name instead of stopping at the first.
 * Along the way, it gathers the simple names of every fragment each screen holds, descending
 * through child fragment managers. It asserts that no screen failed and that the main tabs'
 * fragments were among those seen.
 */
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
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every screen of the manifest opens, and so does every fragment they hold, on layouts with the views they bind. */
public class ScreensTest extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenOpens() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        Set<String> fragments = new HashSet<>();
        for (ActivityInfo info : activities) {
            try {
                // The manifest gives class names, so each one is loaded by name and cast without a
                // check.
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
                Activity activity = open(type, extras(new Intent(context, type)));
                if (activity instanceof FragmentActivity) {
                    collect(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), fragments);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                failed.add(info.name + ": " + e);
            }
        }
        // Comparing against an empty list makes the assertion message list every screen that
        // failed.
        assertEquals(new ArrayList<String>(), failed);
        assertTrue(fragments.containsAll(Arrays.asList("HomeFragment", "HomeChildFragment", "SupplyLoanFragment",
                "SquareFragment", "SquareChildFragment", "MineFragment", "BorrowChildFragment")));
    }

    private static void collect(List<Fragment> opened, Set<String> into) {
        for (Fragment fragment : opened) {
            into.add(fragment.getClass().getSimpleName());
            // Child fragments are gathered too, since tab fragments hold their own pages.
            collect(fragment.getChildFragmentManager().getFragments(), into);
        }
    }

    /** The extras that the screens' callers always hand on. */
    private static Intent extras(Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putString("loanId", "1");
        bundle.putString("amount", "100");
        // The bank bean is parsed from an empty JSON object, so none of its fields are set.
        bundle.putParcelable("bankBean", new Gson().fromJson("{}", BankBean.class));
        return intent.putExtra("Bundle", bundle).putExtra("friendBean", new FriendList.FriendBean());
    }
}

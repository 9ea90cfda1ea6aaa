/*
 * Robolectric tests of MainActivity's drawer and its start-up permission request, signed in as a
 * fresh user with ads not required. One test picks each drawer item in turn and checks which
 * fragment sits in the navigation host. shown() reads that host and is also used by the home and
 * screens tests.
 */
package com.ixrinia.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.ixrinia.app.ui.home.HomeFragment;
import com.ixrinia.app.ui.leaderboard.LeaderboardFragment;
import com.ixrinia.app.ui.profile.ProfileFragment;
import com.ixrinia.app.ui.referral_transactions.ReferralTransactionsFragment;
import com.ixrinia.app.ui.referrals.ReferralsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestHost.boot();
        TestHost.startApi();
        TestHost.login(TestHost.register("Drawer User", ""));
        // Ads are not required, so no screen waits on a rewarded ad.
        TestHost.saveSettings(false);
    }

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void opensOnHomeAndDrawerItemsOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Commits the first fragment transaction, so Home is shown before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof HomeFragment);

        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Items and expected fragments pair by index; Home comes last, so the loop also returns
        // from Leaderboard to Home.
        int[] items = {R.id.nav_profile, R.id.nav_referrals, R.id.nav_referral_transactions, R.id.nav_leaderboard, R.id.nav_home};
        Class<?>[] screens = {ProfileFragment.class, ReferralsFragment.class, ReferralTransactionsFragment.class,
                LeaderboardFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], shown(activity).getClass());
        }
    }

    @Test
    public void startAsksToPostNotifications() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The request is made during setup(), so no idling is needed before reading it.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    static Fragment shown(MainActivity activity) {
        // The fragment in the navigation host, or null if none has been committed yet.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
    }
}

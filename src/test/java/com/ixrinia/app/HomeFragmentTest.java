/*
 * Robolectric tests of the home screen inside MainActivity, each signed in as a fresh user against
 * the API started by TestHost. A test saves the ads setting, builds the activity, then clicks
 * views and waits for answers. It checks the stored MiningSession, the view texts, the popup
 * dialog and toasts. Failures are provoked by pointing the api.base.url property at a path the
 * server refuses while a new Home is made. tearDown puts that property back so the next test
 * reaches the server.
 */
package com.ixrinia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.ixrinia.app.ads.AdManager;
import com.ixrinia.app.ads.RewardedAdEventListener;
import com.ixrinia.app.data.local.AppDatabaseHelper;
import com.ixrinia.app.data.models.AggregateData;
import com.ixrinia.app.data.models.MiningSession;
import com.ixrinia.app.data.models.User;
import com.ixrinia.app.ui.profile.ProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** The home screen as MainActivity hosts it, signed in against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private User user;
    private MainActivity activity;
    /**
     * The working base URL, read after startApi so that refusedHome and tearDown can restore it.
     */
    private String apiUrl;

    @Before
    public void setUp() throws Exception {
        TestHost.boot();
        TestHost.startApi();
        apiUrl = System.getProperty("api.base.url");
        user = TestHost.register("Home Miner", "");
        TestHost.login(user);
    }

    @After
    public void tearDown() {
        // Restored even when a test fails while the URL points at the refused path.
        System.setProperty("api.base.url", apiUrl);
        // Drops the FirebaseApp instances this test's activity made, so the next test's boot
        // starts without them.
        FirebaseApp.clearInstancesForTest();
    }

    /** A new Home whose requests go to a path that the server refuses with an error answer. */
    private void refusedHome() {
        // The property is changed only while the new Home is made; the tests rely on that Home
        // keeping the refused target for its requests after the URL is restored.
        System.setProperty("api.base.url", apiUrl + "missing/");
        choose(R.id.nav_home);
        System.setProperty("api.base.url", apiUrl);
    }

    private void open(boolean adsRequired) {
        // Saved before the activity is built, because MainActivity reads the settings during
        // setup().
        TestHost.saveSettings(adsRequired);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for a loaded ad lets ad-required flows show one at once instead of stalling on a
        // load.
        TestHost.idleUntil("ads ready", () -> MyApp.getAdManager().isAdReady());
    }

    /** A drawer item chosen; Home chosen while Home shows gives a new Home. */
    private void choose(int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The drawer action posts the fragment change; idling the main looper runs it so the new
        // screen is shown on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** To Profile and back to a new Home. */
    private void away() {
        choose(R.id.nav_profile);
        choose(R.id.nav_home);
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    private MiningSession session() {
        // Null until a start answer has been stored, which the waits below poll for.
        return new AppDatabaseHelper(activity).getLastSession();
    }

    @Test
    public void startMiningWithoutAdsStoresSessionAndCountsDown() {
        open(false);
        activity.findViewById(R.id.mining_button_container).performClick();

        TestHost.idleUntil("session stored", () -> session() != null);
        // 10 is the session's amount before any boost; the popup test below boosts it from 10 to
        // 15.
        assertEquals(10, session().getAmount());
        assertFalse(activity.findViewById(R.id.mining_button_container).isEnabled());
        // A day-long session just started shows 24:00:00 minus the elapsed seconds, so the pattern
        // allows up to ten seconds between the click and this check.
        assertTrue(text(R.id.mining_button_text).getText().toString().matches("23:59:5\\d"));
        assertEquals("Mining", text(R.id.tv_status_time).getText().toString());
        assertEquals("Mining started!", text(R.id.popup_text).getText().toString());

        // A second click while a session runs must not start another; it shows the already-mining
        // message instead.
        activity.findViewById(R.id.mining_button_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestHost.shows(activity.getWindow().getDecorView(), "You are already mining"));
    }

    @Test
    public void homeChosenAgainStartsMiningAfterTheRewardedAd() {
        open(true);
        // Choosing Home while Home shows gives a new Home, which must also take over the
        // rewarded-ad callbacks.
        choose(R.id.nav_home);
        activity.findViewById(R.id.mining_button_container).performClick();
        // With ads required the start waits for the ad, so nothing is stored right after the
        // click.
        assertNull(session()); // the ad shows first

        TestHost.idleUntil("session started after the ad", () -> session() != null);
        assertEquals("Mining", text(R.id.tv_status_time).getText().toString());
    }

    @Test
    public void refusedStartAndBoostLeaveTheirButtonsForARetry() {
        open(false);
        refusedHome();
        activity.findViewById(R.id.mining_button_container).performClick();
        TestHost.idleUntil("refused", () -> TestHost.shows(activity.getWindow().getDecorView(), "Failed to start mining"));
        // After a refusal the button is enabled again with its original label, so the user can
        // retry.
        assertTrue(activity.findViewById(R.id.mining_button_container).isEnabled());
        assertEquals("Start mining", text(R.id.mining_button_text).getText().toString());

        // A new Home made with the working URL starts the session; the next Home is refused, so
        // only the boost fails.
        choose(R.id.nav_home);
        activity.findViewById(R.id.mining_button_container).performClick();
        TestHost.idleUntil("session stored", () -> session() != null);
        refusedHome();
        activity.findViewById(R.id.btn_boost).performClick();
        TestHost.idleUntil("refused", () -> "Failed to boost mining".equals(ShadowToast.getTextOfLatestToast()));
        Button boost = activity.findViewById(R.id.btn_boost);
        assertTrue(boost.isEnabled());
        assertEquals("Boost mining", boost.getText().toString());
    }

    @Test
    public void answersAfterHomeWasLeftAreKeptWithoutItsViews() {
        open(false);
        refusedHome();
        activity.findViewById(R.id.mining_button_container).performClick();
        // Profile replaces Home before the refused answer arrives, so that answer finds no views
        // to update.
        TestHost.chooseNow(activity, R.id.nav_profile);
        choose(R.id.nav_home);
        activity.findViewById(R.id.mining_button_container).performClick();
        // Leaves the second Home before its successful answer arrives; the wait below shows the
        // answer is still stored.
        TestHost.chooseNow(activity, R.id.nav_profile);

        TestHost.idleUntil("session stored", () -> session() != null);
        choose(R.id.nav_home);
        // A Home made after the answer reads the stored session and shows it as running.
        assertEquals("Mining", text(R.id.tv_status_time).getText().toString());
    }

    @Test
    public void boostNeedsNoLoadedAdWhenAdsAreNotRequired() throws Exception {
        open(false);
        activity.findViewById(R.id.mining_button_container).performClick();
        TestHost.idleUntil("session stored", () -> session() != null);

        // Every network's ad shown elsewhere, and none loaded again when the boost's answer comes
        AdManager ads = MyApp.getAdManager();
        // Home's listener is kept so it can be put back before the boost's answer is handled.
        RewardedAdEventListener home = ads.getRewardedAdEventListener();
        ads.setRewardedAdEventListener(null);
        // Thirty shows are meant to use up every loaded ad across the networks.
        for (int i = 0; i < 30; i++) ads.showAd(activity);
        activity.findViewById(R.id.btn_boost).performClick();
        // The boost's answer arrives on a background thread and is posted to the main queue; the
        // loop waits up to about ten seconds (1000 × 10 ms) for the queue to grow.
        ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
        int queued = queue.internalGetSize();
        for (int wait = 0; wait < 1000 && queue.internalGetSize() == queued; wait++) Thread.sleep(10);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs the queued tasks one by one instead of idling, so the boost answer is not handled
        // before the checks below.
        for (int i = 0; i < 30; i++) main.runOneTask();
        assertFalse(ads.isAdReady());
        // With Home's listener back, tasks run until the boost is stored; no ad is ready
        // afterwards, yet the boost button comes back enabled.
        ads.setRewardedAdEventListener(home);
        while (session().getBoost_count() == 0) main.runOneTask();
        assertFalse(ads.isAdReady());
        Button boost = activity.findViewById(R.id.btn_boost);
        assertTrue(boost.isEnabled());
        assertEquals("Boost mining", boost.getText().toString());

        // A Home made afresh also shows the boost button enabled, read from the stored session.
        TestHost.chooseNow(activity, R.id.nav_home);
        boost = activity.findViewById(R.id.btn_boost);
        assertTrue(boost.isEnabled());
        assertEquals("Boost mining", boost.getText().toString());
    }

    @Test
    public void boostFromPopupAndButtonUntilTheLimit() {
        open(false);
        activity.findViewById(R.id.mining_button_container).performClick();
        TestHost.idleUntil("session stored", () -> session() != null);

        // The latest dialog is the popup that opened when mining started; its boost button is the
        // first way to boost.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.popup_boost_button).performClick();
        TestHost.idleUntil("boosted", () -> session().getBoost_count() == 1);
        assertEquals("Mining rate boosted from 10 to 15", text(R.id.popup_text).getText().toString());

        // The new Home reloads the session with one boost, so the button stays enabled below the
        // limit.
        away(); // the reloaded session keeps its boosts
        Button boost = activity.findViewById(R.id.btn_boost);
        assertEquals("Boost mining", boost.getText().toString());
        assertTrue(boost.isEnabled());

        // Boosts two and three come from the screen's button; each waits for the stored count to
        // match.
        for (int count = 2; count <= 3; count++) {
            activity.findViewById(R.id.btn_boost).performClick();
            int expected = count;
            TestHost.idleUntil("boost " + count, () -> session().getBoost_count() == expected);
        }
        // Three boosts take the amount from 10 to 35; the third reaches the limit, so the button
        // is disabled with its limit label.
        assertEquals(35, session().getAmount());
        assertEquals("Boost limit reached", ((Button) activity.findViewById(R.id.btn_boost)).getText().toString());
        assertFalse(activity.findViewById(R.id.btn_boost).isEnabled());
    }

    private static String iso(long millis) {
        // The API's timestamp shape, in UTC: seconds kept, milliseconds dropped, and a fixed
        // six-zero fraction written as a literal.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000000Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    @Test
    public void adReloadedAfterHomeLeftLeavesItsViewsAlone() {
        open(false);
        activity.findViewById(R.id.mining_button_container).performClick();
        TestHost.idleUntil("session stored", () -> session() != null);
        choose(R.id.nav_profile);
        // Leaving Home clears the ad manager's listener, so later ad events have nowhere to go in
        // Home.
        assertNull(MyApp.getAdManager().getRewardedAdEventListener()); // Home let go of it

        // A load finishing now must not bring Home back; Profile has to stay shown.
        MyApp.getAdManager().loadRewardedAd(); // reported to the mining Home that has left
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProfileFragment.class, MainActivityTest.shown(activity).getClass());
    }

    /** A session of 100 coins, as the server sends it, kept where the app keeps it. */
    private static void storeSession(long start, long end) {
        // Id, user and a maximum of three boosts are filled in as the server would send them;
        // creation and update times match the start.
        MiningSession running = new MiningSession();
        running.setId(99);
        running.setUser_id(1);
        running.setAmount(100);
        running.setMax_boost_count(3);
        running.setStart_at(iso(start));
        running.setCreated_at(iso(start));
        running.setUpdated_at(iso(start));
        running.setEnd_at(iso(end));
        new AppDatabaseHelper(RuntimeEnvironment.getApplication()).insertOrUpdate(running);
    }

    @Test
    public void countdownAndCoinTickerRunUntilTheSessionEnds() throws Exception {
        // Now is rounded down to a whole second, so the iso strings, which drop milliseconds, keep
        // the exact start and end.
        long now = System.currentTimeMillis() / 1000 * 1000;
        // Started three seconds ago and ending in four, so the countdown and the coin ticker are
        // both mid-session.
        storeSession(now - 3_000, now + 4_000);
        AppDatabaseHelper db = new AppDatabaseHelper(RuntimeEnvironment.getApplication());
        db.saveAggregateData(new AggregateData(0, 0, 0, 0, 0, 50));
        open(false);

        // The total is read as a number; the bounds keep it above the aggregate's 50 and below 50
        // plus the session's 100.
        double first = Double.parseDouble(text(R.id.tv_total_mined_coins).getText().toString());
        assertTrue(first > 50 && first < 150);
        // About four seconds remain; the range 1 to 4 allows for time passing during setup.
        assertTrue(text(R.id.mining_button_text).getText().toString().matches("00:00:0[1-4]"));
        // The real sleep moves wall-clock time, which the ticker reads; idleFor then advances the
        // looper so its posted tick runs.
        Thread.sleep(1_100);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(Double.parseDouble(text(R.id.tv_total_mined_coins).getText().toString()) > first);

        // Each check moves the looper another second, until the countdown ends and the button
        // reads Start mining.
        TestHost.idleUntil("session ended", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            return text(R.id.mining_button_text).getText().toString().equals("Start mining");
        });
        assertEquals("Idle", text(R.id.tv_status_time).getText().toString());
    }

    @Test
    public void sessionEndingWithoutAggregateLeavesHomeIdle() throws Exception {
        open(false);
        long end = System.currentTimeMillis() / 1000 * 1000 + 2_000;
        AppDatabaseHelper db = new AppDatabaseHelper(RuntimeEnvironment.getApplication());
        // Clearing the database and saving only the user leaves no aggregate data for the
        // session's end to use.
        db.cleanupDatabase();
        db.saveUser(user);
        storeSession(end - 60_000, end);
        // A new Home is made so that it reads the session stored just now.
        choose(R.id.nav_home);
        assertEquals("Mining", text(R.id.tv_status_time).getText().toString());

        // Sleeps in real time until 100 ms after the end, so the next tick sees the session as
        // over.
        Thread.sleep(Math.max(0, end - System.currentTimeMillis() + 100));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs single tasks, at most 1000, so a task that re-posts itself at once cannot hang the
        // test.
        for (int task = 0; task < 1000 && !text(R.id.mining_button_text).getText().toString().equals("Start mining"); task++) {
            main.runOneTask();
        }
        assertEquals("Start mining", text(R.id.mining_button_text).getText().toString());
        main.idleFor(10, TimeUnit.SECONDS); // returns: nothing re-posts itself at once any more
        assertEquals("Idle", text(R.id.tv_status_time).getText().toString());
        assertEquals("Start mining", text(R.id.mining_button_text).getText().toString());
    }

    @Test
    public void inviteSharesNameAndCodeAndSocialIconsOpenTheirLinks() {
        open(false);
        activity.findViewById(R.id.btn_invite_people).performClick();
        // The invite is wrapped in a chooser; the shared text sits in the inner intent's
        // EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String invite = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(invite.startsWith("Home Miner invites you"));
        assertTrue(invite.endsWith("https://app.example/referral?code=" + user.getRefCode()));

        // Icons and expected links are paired by index.
        int[] icons = {R.id.icon_telegram, R.id.icon_website, R.id.icon_discord, R.id.icon_x,
                R.id.icon_instagram, R.id.icon_facebook};
        String[] links = {"https://t.me/example_channel", "https://app.example", "https://discord.gg/exampleinvite",
                "https://x.com/ExampleAccount", "https://www.instagram.com/example.account/",
                "https://web.facebook.com/people/Example-Page/000000000000000/"};
        for (int i = 0; i < icons.length; i++) {
            // Each click starts one ACTION_VIEW intent, read back in click order.
            activity.findViewById(icons[i]).performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(links[i], view.getDataString());
        }
    }

    @Test
    public void adManagerShowsTheLeastUsedReadyNetwork() {
        open(false);
        AdManager ads = MyApp.getAdManager();
        StringBuilder shown = new StringBuilder();
        // Only onAdDisplayed records anything, appending each shown network's name and a space.
        ads.setRewardedAdEventListener(new RewardedAdEventListener() {
            @Override public void onAdLoaded(String networkName) {}
            @Override public void onAdLoadFailed(String networkName, String errorMessage) {}
            @Override public void onAdDisplayed(String networkName) {
                shown.append(networkName).append(' ');
            }
            @Override public void onAdClicked(String networkName) {}
            @Override public void onAdRewarded(String networkName, int rewardAmount, String rewardName) {}
            @Override public void onAdClosed(String networkName, boolean isRewarded) {}
        });
        for (int i = 0; i < 4; i++) {
            ads.showAd(activity);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Three different networks show first; once each has one use, the fourth show goes back to
        // the first.
        assertEquals("UnityAds LevelPlay Mintegral UnityAds ", shown.toString());
    }
}

/*
 * Robolectric tests of the drawer screens, built on data made through the running API before each
 * test. The referrer and eleven friends registered with its code each start a session, then the
 * referrer signs in. openFromDrawer builds MainActivity and switches screens without idling, so
 * each screen's first answer waits on the main looper. Tests then poll until lists fill, and read
 * rows by laying out the RecyclerView and joining the visible texts. Failures come from pointing
 * api.base.url at a refused path or an unreachable address; tearDown puts the URL back.
 */
package com.ixrinia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.ixrinia.app.data.local.SharedPrefsManager;
import com.ixrinia.app.data.models.User;
import com.ixrinia.app.data.remote.ApiService;
import com.ixrinia.app.data.remote.RetrofitClient;
import com.ixrinia.app.utils.Constants;
import com.ixrinia.app.utils.Helpers;

import api.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Profile, referrals, referral transactions and leaderboard from MainActivity's drawer, on data
 * made through the app: a referrer, eleven friends who registered with its code and started
 * mining, and the referrer's own running session.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Eleven friends fill a first page of ten and leave one row for the second, so paging is
     * exercised.
     */
    private static final int FRIENDS = 11;
    private final Application app = RuntimeEnvironment.getApplication();
    private User referrer;
    private MainActivity activity;
    /**
     * The running server, whose settings map the leaderboard test changes.
     */
    private ApiServer api;
    private String apiUrl;

    @Before
    public void setUp() throws Exception {
        TestHost.boot();
        api = TestHost.startApi();
        apiUrl = System.getProperty("api.base.url");
        referrer = TestHost.register("Top Referrer", "");
        startSession();
        // startSession uses whatever token is stored at the time, so each call follows the
        // register of the user it is meant for.
        for (int i = 1; i <= FRIENDS; i++) {
            TestHost.register("Friend " + i, referrer.getRefCode());
            startSession();
        }
        TestHost.login(referrer);
    }

    @After
    public void tearDown() {
        System.setProperty("api.base.url", apiUrl);
        FirebaseApp.clearInstancesForTest();
    }

    /** Starts a session for the signed-in user, as the home screen's start button does. */
    private void startSession() throws Exception {
        // The answer is not checked; a null token is passed through as is.
        String token = SharedPrefsManager.getInstance(app).getString(Constants.API_TOKEN, null);
        RetrofitClient.getInstance().create(ApiService.class).startMiningSession(token).execute();
    }

    private void openFromDrawer(int item) {
        // Saved before the activity is built, because its setup reads them.
        TestHost.saveSettings(false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Not idled: the screen's first request is sent, and its answer waits on the main looper
        TestHost.chooseNow(activity, item);
    }

    /** The shown screen's view made again, as when it comes back from the back stack. */
    private void remakeView() {
        // Detaching then attaching the same fragment destroys its view and makes a new one, while
        // the fragment instance keeps its state.
        Fragment shown = MainActivityTest.shown(activity);
        FragmentManager fragments = activity.getSupportFragmentManager();
        fragments.beginTransaction().detach(shown).commitNow();
        fragments.beginTransaction().attach(shown).commitNow();
    }

    /** Points the app at a path that the server refuses with an error answer. */
    private void refused() {
        // Set before the screen is opened, so its first request is refused; firstPageAfterRefusal
        // restores the URL.
        System.setProperty("api.base.url", apiUrl + "missing/");
    }

    /** After the refused first page: Load More is back, and with the server answering, asks for page 1. */
    private RecyclerView firstPageAfterRefusal(String message, int listId) {
        // The toast proves the refusal was handled before Load More is checked and clicked.
        TestHost.idleUntil("refused", () -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnLoadMore).getVisibility());
        System.setProperty("api.base.url", apiUrl);
        activity.findViewById(R.id.btnLoadMore).performClick();
        RecyclerView list = activity.findViewById(listId);
        // Ten rows make the first page; the referral total of eleven needs a second.
        TestHost.idleUntil("first page", () -> list.getAdapter().getItemCount() == 10);
        return list;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the row at an adapter position, laid out as the screen shows it. */
    private static String row(RecyclerView list, int position) {
        // Scrolling, then measuring and laying out at a fixed 1080 × 1920, makes the RecyclerView
        // bind the row so its view holder exists.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder texts = new StringBuilder();
        collect(list.findViewHolderForAdapterPosition(position).itemView, texts);
        // Texts are joined with " | " and trimmed, so a row ends in "|" and a row with no visible
        // text gives "".
        return texts.toString().trim();
    }

    private static void collect(View view, StringBuilder texts) {
        // Invisible views and everything under them are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void profileShowsUserTotalsLiveBalanceAndLastMining() {
        openFromDrawer(R.id.nav_profile);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Top Referrer", text(R.id.tv_user_name));
        assertEquals(referrer.getEmail(), text(R.id.tv_user_email));
        // Eleven referrals, each with a transaction; the total 11.00 is eleven of the 1.0 amounts
        // shown in the transactions list.
        assertEquals(String.valueOf(FRIENDS), text(R.id.tv_referral_count_value));
        assertEquals(String.valueOf(FRIENDS), text(R.id.tv_referral_transactions_count_value));
        assertEquals("11.00", text(R.id.tv_referral_transactions_amount_value));
        assertTrue(text(R.id.tv_wallet_balance).matches("11\\.\\d\\d"));
        assertTrue(text(R.id.tv_last_mined_on_value).matches("\\d\\d \\w{3} \\d{4}, \\d\\d:\\d\\d"));

        // Made again, then left: no balance ticker goes on writing
        remakeView();
        // Held after remaking so that writes to this view can be detected once the screen is left.
        TextView balance = activity.findViewById(R.id.tv_wallet_balance);
        TestHost.chooseNow(activity, R.id.nav_referral_transactions);
        // Any balance ticker still running would overwrite this text during the three seconds
        // idled below.
        balance.setText("left");
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals("left", balance.getText().toString());
    }

    @Test
    public void referralsListPagesAndSharesInvite() {
        refused();
        openFromDrawer(R.id.nav_referrals);
        RecyclerView list = firstPageAfterRefusal("Failed to load referrals", R.id.recyclerReferrals);

        assertEquals("Refer and earn with your code " + referrer.getRefCode(), text(R.id.tvReferralCode));
        SimpleDateFormat api = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000000Z'", Locale.US);
        api.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Today's date goes through the API's format and then Helpers, as the row's joined date
        // does.
        String today = new Helpers().parseHumanReadableDate(api.format(new Date()));
        // Newest first: the last friend registered heads the list.
        assertEquals("Friend 11 | Joined " + today + " |", row(list, 0));
        View loadMore = activity.findViewById(R.id.btnLoadMore);
        assertEquals(View.VISIBLE, loadMore.getVisibility());

        loadMore.performClick();
        // The second page adds the one remaining friend, and Load More hides since nothing is
        // left.
        TestHost.idleUntil("second page", () -> list.getAdapter().getItemCount() == FRIENDS);
        assertEquals(View.GONE, loadMore.getVisibility());
        assertTrue(row(list, 10).startsWith("Friend 1 |"));

        activity.findViewById(R.id.btnCopyReferralCode).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The copy button shares rather than copies: a chooser whose inner text ends with the
        // referral code.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("referral?code=" + referrer.getRefCode()));
    }

    @Test
    public void emptyReferralsShowTheEmptyRow() {
        // A new user with no referrals replaces the referrer as the signed-in user.
        TestHost.login(TestHost.register("Lonely Miner", ""));
        openFromDrawer(R.id.nav_referrals);
        RecyclerView list = activity.findViewById(R.id.recyclerReferrals);
        boolean[] answered = new boolean[1];
        // The empty list has an empty-row placeholder already, so a row count cannot show that the
        // answer came.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered[0] = true; // the fragment notifies only when the server's page arrives
            }
        });
        TestHost.idleUntil("answered", () -> answered[0]);
        assertEquals("Nothing here yet |", row(list, 0));
        // A single placeholder row stands for the empty answer.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void referralTransactionsShowTotalAndPagedList() {
        refused();
        // The referrals screen is left before its refused answer is handled, and that late answer
        // must not disturb the next screen.
        openFromDrawer(R.id.nav_referrals); // left before its refused answer comes
        TestHost.chooseNow(activity, R.id.nav_referral_transactions);
        RecyclerView list = firstPageAfterRefusal("Failed to load transactions", R.id.recyclerTransactions);

        // The total of eleven transactions at 1.0 each.
        assertEquals("11.0", text(R.id.tv_total_mined_coins));
        assertTrue(row(list, 0).matches("Friend 11 \\| \\d\\d \\w{3} \\d{4} \\| 1\\.0 \\|"));
        activity.findViewById(R.id.btnLoadMore).performClick();
        TestHost.idleUntil("second page", () -> list.getAdapter().getItemCount() == FRIENDS);
        assertEquals(View.GONE, activity.findViewById(R.id.btnLoadMore).getVisibility());
    }

    /** The Coins column of a leaderboard row. */
    private static double coins(RecyclerView list, int position) {
        // Laying the row out first makes its view holder available.
        row(list, position);
        TextView coins = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvCoins);
        return Double.parseDouble(coins.getText().toString());
    }

    @Test
    public void leaderboardSortsRanksAndPages() throws Exception {
        // A miner whose ended session outweighs what one friend's mining earned it
        api.settings.put("base_mining_rate", 100);
        // A zero-second session ends at once, so the solo miner's 100-rate session is already
        // counted when later users are made.
        api.settings.put("mining_session_seconds", 0);
        User solo;
        try {
            solo = TestHost.register("Solo Miner", "");
            startSession();
        } finally {
            // Restored in finally so the later sessions, and a failed registration, leave the
            // default rate of 10 and a day-long session.
            api.settings.put("base_mining_rate", 10);
            api.settings.put("mining_session_seconds", 24 * 60 * 60);
        }
        TestHost.register("Solo Friend", solo.getRefCode());
        startSession();
        // Ten users without sessions make the board longer than one page of twenty rows.
        for (int i = 0; i < 10; i++) TestHost.register("Spectator " + i, "");
        TestHost.login(referrer);
        openFromDrawer(R.id.nav_leaderboard);
        RecyclerView list = activity.findViewById(R.id.recyclerLeaderboard);
        // Position 0 is the header with the sort controls; ranks start at position 1.
        TestHost.idleUntil("first page", () -> row(list, 1).startsWith("Top Referrer |"));

        // Coins, descending: the referrer's earnings lead; the top three carry icons, then "#n"
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivRankIcon).getVisibility());
        // Positions 1 to 3 carry rank icons; from 4 on the rank is the text "#n".
        assertTrue(row(list, 4).startsWith("#4 |"));
        // Each Coins value must not exceed the one above it, across the whole first page.
        for (int position = 2; position <= 20; position++) {
            assertTrue("Coins column in the sort's order at " + position, coins(list, position) <= coins(list, position - 1));
        }

        row(list, 20); // scrolled to the end
        // Showing the last row of the page asks for the next; the wait ends when row 21 exists and
        // has text.
        TestHost.idleUntil("next page", () -> list.getAdapter().getItemCount() > 21 && !row(list, 21).isEmpty());

        row(list, 0);
        // Clicking the Coins header again reverses the order, so the referrer no longer leads.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutSortCoins).performClick();
        TestHost.idleUntil("ascending", () -> !row(list, 1).isEmpty());
        assertNotEquals("Top Referrer", row(list, 1).split(" \\| ")[0]);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutSortInvites).performClick();
        // The referrer has the most invites, eleven, so it leads this sort.
        TestHost.idleUntil("by invites", () -> row(list, 1).startsWith("Top Referrer |"));

        remakeView(); // shows the rows it holds at once
        RecyclerView remade = activity.findViewById(R.id.recyclerLeaderboard);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(remade, 1).startsWith("Top Referrer |"));

        // The answer for coins comes after the sort has changed to invites, whose own never comes
        row(remade, 0);
        View header = remade.findViewHolderForAdapterPosition(0).itemView;
        header.findViewById(R.id.layoutSortCoins).performClick();
        // Waits up to about ten seconds for the coins answer to be posted to the main queue,
        // without running it.
        ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
        int queued = queue.internalGetSize();
        for (int wait = 0; wait < 1000 && queue.internalGetSize() == queued; wait++) Thread.sleep(10);
        assertTrue(queue.internalGetSize() > queued);
        // A loopback socket with a backlog of one accepts the invites request's connection but
        // never answers it.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("api.base.url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            header.findViewById(R.id.layoutSortInvites).performClick();
            // Running the queued coins answer now must not fill the list, since the sort is
            // invites.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("", row(remade, 1)); // still the shimmer
        }
    }

    @Test
    public void leaderboardFailureShowsMessage() {
        // The request fails to connect, so the screen takes its failure path.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        openFromDrawer(R.id.nav_leaderboard);
        TestHost.idleUntil("message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.leaderboard_loading_failed), ShadowToast.getTextOfLatestToast());
        // After the failure the placeholder row stands in position 1, below the header.
        assertEquals("Nothing here yet |", row(activity.findViewById(R.id.recyclerLeaderboard), 1));
    }
}

/*
 * Checks the row counts and view types of the leaderboard and referral adapters as their data
 * changes, and lays one list out in a fixed-size RecyclerView to see which rows are actually
 * created. The leaderboard and referrals adapters read the very lists passed to them, so adding to
 * those lists here changes the counts without any adapter call. The transactions adapter is
 * changed through its own add and clear methods.
 */
package com.ixrinia.app.data.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixrinia.app.R;
import com.ixrinia.app.data.models.LeaderboardUser;
import com.ixrinia.app.data.models.Referral;
import com.ixrinia.app.data.models.ReferralTransaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /** A list laid out as a screen lays it out, showing the adapter's rows. */
    private static RecyclerView laidOut(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        layout(list);
        return list;
    }

    /**
     * Measures and lays out at exactly 1080 by 1920, because RecyclerView creates and binds child
     * views only during layout; without it there are no children to count.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void leaderboardRowsAroundTheHeaderShimmerAndEmptyRow() {
        List<LeaderboardUser> users = new ArrayList<>();
        LeaderboardAdapter adapter = new LeaderboardAdapter(users, (sortBy, sortOrder) -> {});

        assertEquals(2, adapter.getItemCount()); // an empty list: the header and the empty row
        // Type 2 is the empty row, at position 1 after the header.
        assertEquals(2, adapter.getItemViewType(1));
        // Shimmer shows 21 items, with the last, at position 20, of type 3.
        adapter.setInitialShimmer(true);
        assertEquals(21, adapter.getItemCount());
        assertEquals(3, adapter.getItemViewType(20));
        adapter.setInitialShimmer(false);

        // Gson fills only the name and leaves other fields at their defaults; five users give the
        // header plus five rows (6 items), with the header as type 0 and user rows as type 1.
        for (int i = 0; i < 5; i++) users.add(new Gson().fromJson("{\"name\":\"U" + i + "\"}", LeaderboardUser.class));
        assertEquals(6, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(5));
        // Paginating appends three type-3 loading rows after the five users (6 + 3 = 9), and
        // setting it twice does not append them twice; turning it off returns the count to 6.
        adapter.setPaginating(true);
        adapter.setPaginating(true); // a second call changes nothing
        assertEquals(9, adapter.getItemCount());
        assertEquals(3, adapter.getItemViewType(6));
        adapter.setPaginating(false);
        assertEquals(6, adapter.getItemCount());
    }

    @Test
    public void referralListsKeepOneEmptyRow() {
        List<Referral> referrals = new ArrayList<>();
        ReferralsAdapter referralsAdapter = new ReferralsAdapter(referrals);
        // With no referrals the adapter still reports one row, of type 0; once a referral exists,
        // position 0 becomes type 1.
        assertEquals(1, referralsAdapter.getItemCount());
        assertEquals(0, referralsAdapter.getItemViewType(0));
        referrals.add(new Referral());
        assertEquals(1, referralsAdapter.getItemViewType(0));

        List<ReferralTransaction> transactions = new ArrayList<>();
        ReferralTransactionsAdapter transactionsAdapter = new ReferralTransactionsAdapter(transactions);
        RecyclerView list = laidOut(transactionsAdapter);
        assertEquals(1, list.getChildCount()); // the placeholder
        // addTransactions must notify the list, so the next layout replaces the placeholder with
        // two rows bound in list order, the first reading A in tvName.
        transactionsAdapter.addTransactions(List.of(new ReferralTransaction("A", "2026-12-17T21:18:00.000000Z", 1),
                new ReferralTransaction("B", "2026-12-17T21:18:00.000000Z", 2)));
        layout(list);
        assertEquals(2, list.getChildCount());
        assertEquals("A", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals(1, transactionsAdapter.getItemViewType(1));
        // Clearing brings the type-0 placeholder back at position 0.
        transactionsAdapter.clearTransactions();
        assertEquals(0, transactionsAdapter.getItemViewType(0));
    }
}

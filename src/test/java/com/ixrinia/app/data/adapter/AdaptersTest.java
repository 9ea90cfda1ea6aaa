package com.ixrinia.app.data.adapter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.ixrinia.app.data.models.LeaderboardUser;
import com.ixrinia.app.data.models.Referral;
import com.ixrinia.app.data.models.ReferralTransaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    @Test
    public void leaderboardRowsAroundTheHeaderShimmerAndEmptyRow() {
        List<LeaderboardUser> users = new ArrayList<>();
        LeaderboardAdapter adapter = new LeaderboardAdapter(users, (sortBy, sortOrder) -> {});

        assertEquals(1, adapter.getItemCount()); // an empty list: the header alone
        adapter.setInitialShimmer(true);
        assertEquals(21, adapter.getItemCount());
        assertEquals(3, adapter.getItemViewType(20));
        adapter.setInitialShimmer(false);

        for (int i = 0; i < 5; i++) users.add(new Gson().fromJson("{\"name\":\"U" + i + "\"}", LeaderboardUser.class));
        assertEquals(6, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(5));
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
        assertEquals(1, referralsAdapter.getItemCount());
        assertEquals(0, referralsAdapter.getItemViewType(0));
        referrals.add(new Referral());
        assertEquals(1, referralsAdapter.getItemViewType(0));

        List<ReferralTransaction> transactions = new ArrayList<>();
        ReferralTransactionsAdapter transactionsAdapter = new ReferralTransactionsAdapter(transactions);
        assertEquals(1, transactionsAdapter.getItemCount());
        transactionsAdapter.addTransactions(List.of(new ReferralTransaction("A", null, 1), new ReferralTransaction("B", null, 2)));
        assertEquals(2, transactionsAdapter.getItemCount());
        assertEquals(1, transactionsAdapter.getItemViewType(1));
        transactionsAdapter.clearTransactions();
        assertEquals(0, transactionsAdapter.getItemViewType(0));
    }
}

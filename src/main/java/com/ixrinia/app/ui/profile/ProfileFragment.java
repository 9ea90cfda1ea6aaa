/*
 * Shows the stored user's profile and referral totals, and keeps the wallet balance updating while
 * a latest mining session exists. onCreateView binds the text views and then reads the user, the
 * aggregate totals and the last session from the local database. When a session exists, the
 * Helpers instance pushes live coin values into the balance view until onDestroyView stops it.
 */
package com.ixrinia.app.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrinia.app.R;
import com.ixrinia.app.data.local.AppDatabaseHelper;
import com.ixrinia.app.data.models.AggregateData;
import com.ixrinia.app.data.models.MiningSession;
import com.ixrinia.app.data.models.User;
import com.ixrinia.app.ui.BaseFragment;
import com.ixrinia.app.utils.Helpers;

import java.util.Locale;

public class ProfileFragment extends BaseFragment {

    // UI Elements
    private TextView tvUserName, tvUserEmail, tvWalletUsername, tvWalletBalance, tvReferralCount, tvReferralTransactionsCount, tvReferralTransactionsAmount, tvLastMinedOn;
    private AppDatabaseHelper dbHelper;
    private Helpers helpers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        // Initialize views
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvUserEmail = view.findViewById(R.id.tv_user_email);
        tvWalletUsername = view.findViewById(R.id.tv_wallet_username);
        tvWalletBalance = view.findViewById(R.id.tv_wallet_balance);
        tvReferralCount = view.findViewById(R.id.tv_referral_count_value);
        tvReferralTransactionsCount = view.findViewById(R.id.tv_referral_transactions_count_value);
        tvReferralTransactionsAmount = view.findViewById(R.id.tv_referral_transactions_amount_value);
        tvLastMinedOn = view.findViewById(R.id.tv_last_mined_on_value);

        dbHelper = new AppDatabaseHelper(getContext());
        helpers = new Helpers();

        // Both loads write straight into the views found above, so they must run after the
        // findViewById calls. A missing user or aggregate leaves layout defaults or zeros instead
        // of failing.
        loadProfile();
        loadMiningSessionData();

        return view;
    }

    /**
     * With no stored user, all three views keep whatever text the layout gave them. The wallet
     * username shows the user's name, not a separate value.
     */
    private void loadProfile() {
        User user = dbHelper.getUser();
        if (user != null) {
            tvUserName.setText(user.getName());
            tvUserEmail.setText(user.getEmail());
            tvWalletUsername.setText(user.getName());
        }
    }

    /**
     * Fills the balance and the three referral figures from the totals, or zeros when none are
     * stored. The two-decimal values follow the device locale, so 3.456 shows as 3.46, or 3,46
     * where a comma is the decimal mark. The balance here uses String.valueOf instead, so its text
     * can differ from the live updates' format.
     */
    private void loadAggregatedData(AggregateData aggregateData) {
        if (aggregateData != null) {
            tvWalletBalance.setText(String.valueOf(aggregateData.getUserCoins()));
            tvReferralCount.setText(String.valueOf(aggregateData.getReferralsCount()));
            tvReferralTransactionsCount.setText(String.valueOf(aggregateData.getReferralTransactionsCount()));
            tvReferralTransactionsAmount.setText(String.format(Locale.getDefault(), "%.2f", aggregateData.getReferralTransactionsAmount()));
        } else {
            tvWalletBalance.setText(String.format(Locale.getDefault(), "%.2f", 0.00));
            tvReferralCount.setText("0");
            tvReferralTransactionsCount.setText("0");
            tvReferralTransactionsAmount.setText(String.format(Locale.getDefault(), "%.2f", 0.00));
        }
    }

    private void loadMiningSessionData() {
        MiningSession latestMiningSession = dbHelper.getLastSession();
        AggregateData aggregateData = dbHelper.getAggregateData();
        // The stored totals are shown first as a baseline; the live updates then overwrite only
        // the balance.
        loadAggregatedData(aggregateData);

        if (latestMiningSession != null) {
            tvLastMinedOn.setText(helpers.parseHumanReadableDateTime(latestMiningSession.getStart_at()));
            helpers.startRealTimeCoinUpdates(latestMiningSession, aggregateData, new Helpers.CoinUpdateListener() {
                @Override
                public void onCoinsUpdated(double coins) {
                    tvWalletBalance.setText(String.format(Locale.getDefault(), "%.2f", coins));
                }
                @Override
                public void onSessionEnded() {
                    // Restores the totals read when this view was created rather than reading the
                    // database again, so the balance falls back to that earlier stored value.
                    loadAggregatedData(aggregateData);
                }
            });

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the coin updates started in loadMiningSessionData so the listener stops writing to
        // this fragment's views. Each new view starts its own.
        helpers.stopRealTimeCoinUpdates();
    }
}

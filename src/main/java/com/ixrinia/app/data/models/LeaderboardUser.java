/*
 * One leaderboard entry as received in JSON; counts are ints and coin totals are kept as strings
 * exactly as sent.
 */
package com.ixrinia.app.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * With no constructor or setters, the fields keep null or 0 unless set by reflection, as Gson does
 * when it deserializes.
 */
public class LeaderboardUser {

    @SerializedName("name")
    private String name;

    @SerializedName("referrals_count")
    private int referralsCount;

    @SerializedName("referral_transactions_count")
    private int referralTransactionsCount;

    @SerializedName("mining_sessions_count")
    private int miningSessionsCount;

    /**
     * The coin amounts are strings, so any sorting or arithmetic on them needs parsing first.
     */
    @SerializedName("coins_mined")
    private String coinsMined;

    @SerializedName("referral_transaction_coins_earned")
    private String referralCoinsEarned;

    @SerializedName("total_coins_earned")
    private String totalCoinsEarned;

    // Getters
    public String getName() {
        return name;
    }

    public int getReferralsCount() {
        return referralsCount;
    }

    public int getReferralTransactionsCount() {
        return referralTransactionsCount;
    }

    public int getMiningSessionsCount() {
        return miningSessionsCount;
    }

    public String getCoinsMined() {
        return coinsMined;
    }

    public String getReferralCoinsEarned() {
        return referralCoinsEarned;
    }

    public String getTotalCoinsEarned() {
        return totalCoinsEarned;
    }
}

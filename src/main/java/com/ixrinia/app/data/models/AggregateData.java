/*
 * Immutable set of account totals with Gson key names for JSON; AppDatabaseHelper also builds it
 * from the local aggregate_data row in getAggregateData and writes it back in saveAggregateData,
 * going through the getters.
 */
package com.ixrinia.app.data.models;

import com.google.gson.annotations.SerializedName;

public class AggregateData {
    @SerializedName("referrals_count")
    private final int referralsCount;

    /**
     * These JSON keys mix camel case and underscores, unlike the local column
     * referral_transactions_count, so JSON and database names do not line up directly.
     */
    @SerializedName("referralTransactions_count")
    private final int referralTransactionsCount;

    @SerializedName("referralTransactions_amount")
    private final float referralTransactionsAmount;

    @SerializedName("miningSessions_count")
    private final int miningSessionsCount;

    @SerializedName("miningSessions_amount")
    private final float miningSessionsAmount;

    @SerializedName("user_coins")
    private final float userCoins;

    /**
     * The parameter order matches the order in which getAggregateData passes its parsed values.
     */
    public AggregateData(int referralsCount, int referralTransactionsCount,
                         float referralTransactionsAmount, int miningSessionsCount,
                         float miningSessionsAmount, float userCoins) {
        this.referralsCount = referralsCount;
        this.referralTransactionsCount = referralTransactionsCount;
        this.referralTransactionsAmount = referralTransactionsAmount;
        this.miningSessionsCount = miningSessionsCount;
        this.miningSessionsAmount = miningSessionsAmount;
        this.userCoins = userCoins;
    }

    public int getReferralsCount() {
        return referralsCount;
    }

    public int getReferralTransactionsCount() {
        return referralTransactionsCount;
    }

    public float getReferralTransactionsAmount() {
        return referralTransactionsAmount;
    }

    public int getMiningSessionsCount() {
        return miningSessionsCount;
    }

    public float getMiningSessionsAmount() {
        return miningSessionsAmount;
    }

    public float getUserCoins() {
        return userCoins;
    }

}

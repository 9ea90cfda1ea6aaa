/*
 * One referral reward entry: the referred user's name, the creation time as text and the amount.
 */
package com.ixrinia.app.data.models;

import com.google.gson.annotations.SerializedName;

public class ReferralTransaction {
    @SerializedName("referral_name")
    private final String referralName;

    @SerializedName("created_at")
    private final String createdAt;

    @SerializedName("amount")
    private final double amount;

    /**
     * The constructor takes an int amount and widens it into the double field, so 5 is stored as
     * 5.0.
     */
    public ReferralTransaction(String referralName, String createdAt, int amount) {
        this.referralName = referralName;
        this.createdAt = createdAt;
        this.amount = amount;
    }

    public String getReferralName() {
        return referralName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public double getAmount() {
        return amount;
    }
}

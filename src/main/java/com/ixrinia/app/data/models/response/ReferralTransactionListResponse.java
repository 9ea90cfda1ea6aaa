package com.ixrinia.app.data.models.response;

import com.google.gson.annotations.SerializedName;
import com.ixrinia.app.data.models.ReferralTransaction;

import java.util.List;

/**
 * One page of the referral transactions.
 */
public class ReferralTransactionListResponse extends ApiResponse<ReferralTransactionListResponse.Page> {

    public static class Page extends PageData {
        @SerializedName("referral_transactions")
        private List<ReferralTransaction> referralTransactions;

        public List<ReferralTransaction> getReferralTransactions() {
            return referralTransactions;
        }
    }
}

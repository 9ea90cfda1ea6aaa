package com.ixrinia.app.data.models.response;

import com.google.gson.annotations.SerializedName;
import com.ixrinia.app.data.models.ReferralTransaction;

import java.util.List;

/**
 * One page of the referral transactions; next_page_url is null on the last page.
 */
public class ReferralTransactionListResponse {
    private String status;
    private String message;
    private Page data;

    public String getStatus() {
        return status;
    }

    public Page getData() {
        return data;
    }

    public static class Page {
        @SerializedName("referral_transactions")
        private List<ReferralTransaction> referralTransactions;

        @SerializedName("current_page")
        private int currentPage;

        @SerializedName("next_page_url")
        private String nextPageUrl;

        public List<ReferralTransaction> getReferralTransactions() {
            return referralTransactions;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public String getNextPageUrl() {
            return nextPageUrl;
        }
    }
}

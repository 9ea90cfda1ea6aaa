package com.ixrinia.app.data.models.response;

import com.google.gson.annotations.SerializedName;
import com.ixrinia.app.data.models.Referral;

import java.util.List;

/**
 * One page of the user's referrals; next_page_url is null on the last page.
 */
public class ReferralListResponse {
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
        private List<Referral> referrals;

        @SerializedName("current_page")
        private int currentPage;

        @SerializedName("next_page_url")
        private String nextPageUrl;

        public List<Referral> getReferrals() {
            return referrals;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public String getNextPageUrl() {
            return nextPageUrl;
        }
    }
}

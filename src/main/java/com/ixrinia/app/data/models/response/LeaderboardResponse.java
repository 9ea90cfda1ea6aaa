package com.ixrinia.app.data.models.response;

import com.google.gson.annotations.SerializedName;
import com.ixrinia.app.data.models.LeaderboardUser;

import java.util.List;

/**
 * One page of the leaderboard; next_page_url is null on the last page.
 */
public class LeaderboardResponse {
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
        private List<LeaderboardUser> data;

        @SerializedName("current_page")
        private int currentPage;

        @SerializedName("next_page_url")
        private String nextPageUrl;

        public List<LeaderboardUser> getData() {
            return data;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public String getNextPageUrl() {
            return nextPageUrl;
        }
    }
}

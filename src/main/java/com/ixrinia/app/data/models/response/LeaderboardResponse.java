package com.ixrinia.app.data.models.response;

import com.ixrinia.app.data.models.LeaderboardUser;

import java.util.List;

/**
 * One page of the leaderboard.
 */
public class LeaderboardResponse extends ApiResponse<LeaderboardResponse.Page> {

    public static class Page extends PageData {
        private List<LeaderboardUser> data;

        public List<LeaderboardUser> getData() {
            return data;
        }
    }
}

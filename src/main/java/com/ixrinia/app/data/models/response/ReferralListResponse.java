package com.ixrinia.app.data.models.response;

import com.ixrinia.app.data.models.Referral;

import java.util.List;

/**
 * One page of the user's referrals.
 */
public class ReferralListResponse extends ApiResponse<ReferralListResponse.Page> {

    public static class Page extends PageData {
        private List<Referral> referrals;

        public List<Referral> getReferrals() {
            return referrals;
        }
    }
}

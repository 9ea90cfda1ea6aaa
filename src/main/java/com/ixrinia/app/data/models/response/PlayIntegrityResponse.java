package com.ixrinia.app.data.models.response;

/**
 * Answer of the integrity verification; only data.success lets the app through.
 */
public class PlayIntegrityResponse extends ApiResponse<PlayIntegrityResponse.Verdict> {

    public boolean isSuccess() {
        return getData() != null && getData().success;
    }

    static class Verdict {
        private boolean success;
    }
}

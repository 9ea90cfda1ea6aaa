package com.ixrinia.app.data.models.response;

/**
 * Answer of the integrity verification; only data.success lets the app through.
 */
public class PlayIntegrityResponse {
    private String status;
    private String message;
    private Verdict data;

    public boolean isSuccess() {
        return data != null && data.success;
    }

    private static class Verdict {
        private boolean success;
    }
}

package com.ixrinia.app.data.models.response;

import com.ixrinia.app.data.models.MiningSession;

/**
 * Answer of the current, start and boost session calls.
 */
public class StartMiningResponse {
    private String status;
    private String message;
    private MiningSessionData data;

    public String getStatus() {
        return status;
    }

    public MiningSessionData getData() {
        return data;
    }

    public static class MiningSessionData extends MiningSession {
    }
}

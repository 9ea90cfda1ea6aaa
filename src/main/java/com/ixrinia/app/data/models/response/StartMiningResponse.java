package com.ixrinia.app.data.models.response;

import com.ixrinia.app.data.models.MiningSession;

/**
 * Answer of the current, start and boost session calls.
 */
public class StartMiningResponse extends ApiResponse<StartMiningResponse.MiningSessionData> {

    public static class MiningSessionData extends MiningSession {
    }
}

package com.ixrinia.app.data.models.response;

import com.ixrinia.app.data.models.AggregateData;

public class AggregateDataResponse {
    private String status;
    private String message;
    private AggregateData data;

    public String getStatus() {
        return status;
    }

    public AggregateData getData() {
        return data;
    }
}

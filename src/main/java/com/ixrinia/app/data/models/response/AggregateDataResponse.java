package com.ixrinia.app.data.models.response;

import com.ixrinia.app.data.models.AggregateData;

public class AggregateDataResponse extends ApiResponse<AggregateData> {
}

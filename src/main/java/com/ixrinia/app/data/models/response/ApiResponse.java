package com.ixrinia.app.data.models.response;

/**
 * The API's envelope: status "success" or "error", and the data of the call.
 */
public class ApiResponse<T> {
    private String status;
    private T data;

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}

/*
 * Status and message text from a token check, filled by deserialization because the class has no
 * setters.
 */
package com.ixrinia.app.data.models;

public class ValidateTokenResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}

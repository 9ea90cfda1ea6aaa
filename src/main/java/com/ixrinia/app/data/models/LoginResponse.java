package com.ixrinia.app.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of login and register: the user and the raw API token (without "Bearer ").
 */
public class LoginResponse {
    private String status;
    private String message;
    private LoginData data;

    public String getStatus() {
        return status;
    }

    public LoginData getData() {
        return data;
    }

    public static class LoginData {
        private String name;
        private String email;

        @SerializedName("ref_code")
        private String refCode;

        private String token;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getRefCode() {
            return refCode;
        }

        public String getToken() {
            return token;
        }
    }
}

package com.ixrinia.app.data.models;

import com.google.gson.annotations.SerializedName;
import com.ixrinia.app.data.models.response.ApiResponse;

/**
 * Answer of login and register: the user and the raw API token (without "Bearer ").
 */
public class LoginResponse extends ApiResponse<LoginResponse.LoginData> {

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

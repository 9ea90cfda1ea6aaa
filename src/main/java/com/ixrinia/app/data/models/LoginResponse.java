package com.ixrinia.app.data.models;

import com.ixrinia.app.data.models.response.ApiResponse;

/**
 * Answer of login and register: the user and the raw API token (without "Bearer ").
 */
public class LoginResponse extends ApiResponse<LoginResponse.LoginData> {

    public static class LoginData extends User {
        private String token;

        public LoginData(String name, String email, String refCode) {
            super(name, email, refCode);
        }

        public String getToken() {
            return token;
        }
    }
}

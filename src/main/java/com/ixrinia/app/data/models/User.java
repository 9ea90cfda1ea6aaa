/*
 * The user's name, email and referral code, stored locally by AppDatabaseHelper.saveUser.
 */
package com.ixrinia.app.data.models;

import com.google.gson.annotations.SerializedName;

public class User {
    /**
     * name and email have no SerializedName, so Gson uses the field names as JSON keys; refCode
     * maps to ref_code, the same name as the users column.
     */
    private final String name;
    private final String email;

    @SerializedName("ref_code")
    private final String refCode;

    public User(String name, String email, String refCode) {
        this.name = name;
        this.email = email;
        this.refCode = refCode;
    }

    public String getName() {
        return name;
    }
    public String getEmail() {
        return email;
    }
    public String getRefCode() {
        return refCode;
    }
}

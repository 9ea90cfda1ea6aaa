package com.ixrinia.app.data.models;

import com.google.gson.annotations.SerializedName;

public class Referral {
    private String name;

    @SerializedName("created_at")
    private String createdAt;

    public String getName() {
        return name;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}

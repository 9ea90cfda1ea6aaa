package com.ixrinia.app.data.models.response;

import com.google.gson.annotations.SerializedName;
import com.ixrinia.app.data.models.AppSetting;

public class AppSettingResponse {
    private String status;
    private String message;

    @SerializedName("data")
    private AppSetting appSetting;

    public String getStatus() {
        return status;
    }

    public AppSetting getAppSetting() {
        return appSetting;
    }
}

package com.ixrinia.app.data.models.response;

import com.ixrinia.app.data.models.AppSetting;

public class AppSettingResponse extends ApiResponse<AppSetting> {

    public AppSetting getAppSetting() {
        return getData();
    }
}

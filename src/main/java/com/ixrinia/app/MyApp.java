package com.ixrinia.app;

import android.app.Application;
import android.content.Context;

import com.ixrinia.app.ads.AdManager;

/**
 * Keeps the application context for code without one and starts the rewarded ads at launch.
 */
public class MyApp extends Application {
    private static Context appContext;
    private static AdManager adManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        adManager = AdManager.getInstance();
        adManager.initialize(); // each network loads its first ad once it is initialized
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static AdManager getAdManager() {
        return adManager;
    }
}

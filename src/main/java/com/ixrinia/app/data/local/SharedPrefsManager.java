package com.ixrinia.app.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrinia.app.utils.Constants;

/**
 * String preferences of the app (API token, FCM token, integrity token) in the
 * Constants.SHARED_PREFS_NAME file. The instance follows the application context, so a new
 * Application gets a new instance.
 */
public class SharedPrefsManager {
    private static SharedPrefsManager instance;
    private final Context appContext;
    private final SharedPreferences prefs;

    private SharedPrefsManager(Context appContext) {
        this.appContext = appContext;
        this.prefs = appContext.getSharedPreferences(Constants.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefsManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new SharedPrefsManager(appContext);
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}

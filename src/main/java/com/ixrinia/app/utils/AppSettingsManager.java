/*
 * Persists the server-provided AppSetting object as a single Gson JSON string in a private
 * preferences file, so it can be read back after the network call that fetched it. Save, read and
 * clear all work on the same key.
 */
package com.ixrinia.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.ixrinia.app.data.models.AppSetting;

public class AppSettingsManager {
    private static final String PREF_NAME = "app_prefs";
    private static final String APP_SETTINGS_KEY = "app_settings";

    private final SharedPreferences sharedPreferences;
    private final Gson gson;

    public AppSettingsManager(Context context) {
        // The application context is taken, so the context passed in is not kept by this object.
        this.sharedPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.gson = new Gson();
    }

    // Save AppSettings as JSON in SharedPreferences
    public void saveAppSetting(AppSetting appSetting) {
        // A null setting is ignored, so any JSON saved earlier stays in place.
        if (appSetting != null) {
            String json = gson.toJson(appSetting);
            // apply writes to disk in the background, but getAppSetting on the same preferences
            // sees the new value at once.
            sharedPreferences.edit().putString(APP_SETTINGS_KEY, json).apply();
            Log.d("AppSettings", "AppSettings saved to SharedPreferences");
        }
    }

    // Retrieve AppSettings from SharedPreferences
    public AppSetting getAppSetting() {
        String json = sharedPreferences.getString(APP_SETTINGS_KEY, null);
        if (json != null) {
            // Gson rebuilds the object from the stored JSON; malformed JSON makes fromJson throw
            // rather than return null.
            return gson.fromJson(json, AppSetting.class);
        }
        Log.e("AppSettings", "No AppSetting found in SharedPreferences");
        return null;
    }

    // Clear stored AppSettings
    public void clearAppSetting() {
        sharedPreferences.edit().remove(APP_SETTINGS_KEY).apply();
        Log.d("AppSettings", "AppSettings cleared from SharedPreferences");
    }
}

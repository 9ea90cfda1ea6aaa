/*
 * Builds the activity named by run.screen in Robolectric and prints, depth first, the visible
 * texts of its window, then those of the latest dialog if it is still showing. Any value other
 * than Login or Main falls back to Splash. For Main, a demo user is registered and the server's
 * settings are fetched and saved before the activity is built, since both must exist when it
 * starts.
 */
package com.ixrinia.app;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrinia.app.data.remote.ApiService;
import com.ixrinia.app.data.remote.RetrofitClient;
import com.ixrinia.app.utils.AppSettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: run.sh runs it to start one screen (system property run.screen: Splash, Login or
 * Main) in Robolectric, the app's host here, and print the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        TestHost.boot();
        String screen = System.getProperty("run.screen", "Splash");
        // Splash is the fallback, so a misspelt screen name still launches something rather than
        // failing.
        Class<? extends Activity> type = SplashActivity.class;
        if (screen.equals("Login")) {
            type = LoginActivity.class;
        } else if (screen.equals("Main")) {
            // Main lies behind the start-up gate: sign a demo user up and keep the server's settings
            TestHost.register("Demo Miner", "");
            // execute() runs the request on this thread, so the settings are saved before
            // buildActivity runs the activity's start-up.
            new AppSettingsManager(RuntimeEnvironment.getApplication()).saveAppSetting(RetrofitClient.getInstance()
                    .create(ApiService.class).getAppSettings().execute().body().getAppSetting());
            type = MainActivity.class;
        }
        Activity activity = Robolectric.buildActivity(type).setup().get();
        TestHost.idleUntil("started", () -> true);
        System.out.println("== " + type.getSimpleName());
        print(activity.getWindow().getDecorView());
        // Only the most recent dialog is checked, and only while it is showing; a dismissed one
        // prints nothing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Walks the tree in child order and skips an invisible view with its whole subtree; a Button
     * is a TextView, so its label prints too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty TextView prints its hint in brackets; with no hint it prints nothing.
            if (text.getText().length() > 0) System.out.println(text.getText());
            else if (text.getHint() != null) System.out.println("[" + text.getHint() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}

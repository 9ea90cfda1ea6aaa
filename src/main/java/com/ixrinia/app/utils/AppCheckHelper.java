/*
 * Runs a chain of startup gates for an activity and calls AppCheckCallback.onChecksPassed only
 * when the chain reaches its end without a blocking dialog. Control passes from runAllChecks to
 * the connectivity check, then Google Play Services availability, then the PlayIntegrityHelper
 * token check, then the server app settings, then the version comparison, and last the Play Core
 * in-app update check. Each step starts the next one from its own success path or async callback.
 * Each failure ends in a non-cancelable dialog whose button retries, exits or opens a store page.
 * The host activity must forward its activity results to handleActivityResult so that a declined
 * immediate update is caught.
 */
package com.ixrinia.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.ixrinia.app.data.models.AppSetting;
import com.ixrinia.app.data.models.response.AppSettingResponse;
import com.ixrinia.app.data.remote.ApiService;
import com.ixrinia.app.data.remote.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppCheckHelper {
    private final Activity activity;
    private final AppUpdateManager appUpdateManager;
    /**
     * Passed to startUpdateFlowForResult; handleActivityResult matches on this value to recognise
     * the result of the update flow.
     */
    private static final int PLAY_UPDATE_REQUEST_CODE = 123; // Unique request code
    private final AppCheckCallback callback;  // Callback to notify when all checks pass
    /**
     * Set on the first retryable integrity failure and never cleared, so each helper instance
     * retries at most once; getting another retry needs a new instance.
     */
    private boolean hasRetriedIntegrity = false;
    private final PlayIntegrityHelper playIntegrityHelper;



    public interface AppCheckCallback {
        void onChecksPassed(); // Called when all checks complete successfully
    }

    /**
     * The integrity callback built here is where the chain continues: a pass moves on to
     * fetchAppSettings, and a failure either schedules one retry or ends in the fail dialog.
     */
    public AppCheckHelper(Activity activity, AppCheckCallback callback) {
        this.activity = activity;
        this.appUpdateManager = AppUpdateManagerFactory.create(activity);
        this.callback = callback;
        this.playIntegrityHelper = new PlayIntegrityHelper(activity, new PlayIntegrityHelper.PlayIntegrityCallback() {
            @Override
            public void onIntegrityCheckPassed() {
                fetchAppSettings(); // proceed
            }

            @Override
            public void onIntegrityCheckFailed(int errorCode) {
                // Only error codes 503 and -9 count as retryable, and only the first time; any
                // other code, or a second failure, goes straight to the fail dialog.
                if (!hasRetriedIntegrity && (errorCode == 503 || errorCode == -9)) {
                    hasRetriedIntegrity = true; // only retry once

                    // The retry is posted to the main looper after 2000 ms, so it runs on the UI
                    // thread whatever thread this callback arrived on.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        playIntegrityHelper.checkAndValidateCachedToken(); // retry once
                    }, 2000);
                } else {
                    showPlayIntegrityFailDialog(); // final fallback
                }
            }
        });
    }

    /**
     * Blocks the screen with a non-cancelable dialog whose only button finishes the activity.
     */
    private void showServiceUnavailableDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("Service Unavailable")
                .setMessage("A maintenance is ongoing, Come back letter!")
                .setCancelable(false)
                .setPositiveButton("Exit", (dialog, which) -> activity.finish())
                .show();
    }

    /**
     * Entry point of the chain; when no usable network is found, the no-internet dialog's Retry
     * button calls back into this method, so the whole chain restarts from the top.
     */
    public void runAllChecks() {
        if (!isInternetAvailable()) {
            showNoInternetDialog();
            return;
        }
        // Run the checks sequentially
        checkGooglePlayServices();
    }

    private void checkGooglePlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int status = googleAPI.isGooglePlayServicesAvailable(activity);

        // Any result other than ConnectionResult.SUCCESS, whatever the reason, leads to the update
        // dialog and the chain stops there.
        if (status != ConnectionResult.SUCCESS) {
            showGooglePlayServicesUpdateDialog();
        } else {
            Log.d("AppCheckHelper", "\u2705 Google Play Services is up to date.");
            // On success, control passes to the integrity check, and its callback in the
            // constructor decides what runs next.
            playIntegrityHelper.checkAndValidateCachedToken();
        }
    }

    private void showPlayIntegrityFailDialog() {
        // Guarded because this can run after the delayed retry, when the activity may already be
        // finishing or destroyed and showing a dialog for its window can throw.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            new AlertDialog.Builder(activity)
                    .setTitle("Integrity Check Failed")
                    .setMessage("App verification failed. This may be due to a network change. Please restart and try again.")
                    .setCancelable(false)
                    .setPositiveButton("Exit", (dialog, which) -> activity.finish())
                    .show();
        }
    }

    private void showGooglePlayServicesUpdateDialog() {
        // The Update button only opens the store page; nothing here resumes the chain or calls the
        // callback.
        new AlertDialog.Builder(activity)
                .setTitle("Update Required")
                .setMessage("This app requires an updated version of Google Play Services to function properly. Please update now.")
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> openPlayServicesInStore())
                .show();
    }


    private void openPlayServicesInStore() {
        try {
            // An https store link is used, so a browser can open it as well as a store app; if no
            // activity can start it, the error is only logged.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms"));
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("AppCheckHelper",  "\u274c Error opening Play Store: " + e.getMessage());
        }
    }




    // Check Internet Connectivity
    private boolean isInternetAvailable() {
        // Returns true only when there is an active network whose capabilities include
        // NET_CAPABILITY_INTERNET; that flag means the network claims internet access, not that a
        // server was reached. A null manager, no active network or null capabilities all give
        // false.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network network = cm.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities actNw = cm.getNetworkCapabilities(network);
                return actNw != null && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
        }
        return false;
    }

    // Show No Internet Dialog
    private void showNoInternetDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("No Internet Connection")
                .setMessage("This app requires an active internet connection to continue. Please check your network.")
                .setCancelable(false)
                .setPositiveButton("Retry", (dialog, which) -> runAllChecks())
                .show();
    }

    private void fetchAppSettings() {
        // A new ApiService is created from the shared Retrofit instance on each call.
        ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);

        apiService.getAppSettings().enqueue(new Callback<AppSettingResponse>() {
            @Override
            public void onResponse(Call<AppSettingResponse> call, Response<AppSettingResponse> response) {
                // Three conditions must all hold: an HTTP 2xx reply, a parsed body, and a status
                // equal to "success". Anything else is handled the same way as a network failure.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {
                    AppSetting settings = response.body().getAppSetting();
                    // The settings are stored before the version check, so they are kept even if
                    // that check then blocks with an update dialog.
                    AppSettingsManager appSettingsManager = new AppSettingsManager(activity.getBaseContext());
                    appSettingsManager.saveAppSetting(settings);
                    checkAppVersion(settings);
                } else {
                    Log.e("AppCheckHelper", "\u274c Failed to fetch app settings.");
                    // Without server settings there is no required version, so the Play update
                    // check runs with force off: an available update is still offered, and if
                    // there is none the flow continues.
                    checkGooglePlayUpdate(false);
                }
            }

            @Override
            public void onFailure(Call<AppSettingResponse> call, Throwable t) {
                Log.e("AppCheckHelper", "\u274c Error fetching app settings: " + t.getMessage());
                checkGooglePlayUpdate(false);
            }
        });
    }

    private void checkAppVersion(AppSetting settings) {
        try {
            // Worked case: an installed versionCode of 41 against a server value of 42 gives 41 <
            // 42, so an update is forced; a server value of 41 or lower lets the flow through. The
            // try also wraps the dialog and callback calls, so an exception from any of them falls
            // into the catch and starts the unforced Play update check.
            int currentVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            boolean isForceUpdateNeeded = currentVersionCode < settings.getAppVersionCode();

            boolean isPlayStore = isOnPlayStore();

            // Because isOnPlayStore returns false, this branch is taken whenever the settings were
            // fetched. As a result, the Play Core check runs only on the settings-failure and
            // exception paths.
            if (!isPlayStore) {
                if (isForceUpdateNeeded) {
                    // The fallback dialog's Download button opens this fixed URL; the dialog is
                    // non-cancelable and never calls the callback, so a forced update blocks the
                    // flow.
                    showFallbackUpdateDialog("https://app.example/app-latest.apk");
                } else {
                    callback.onChecksPassed(); // Allow normal flow
                }
                return;
            }

            checkGooglePlayUpdate(isForceUpdateNeeded);

        } catch (Exception e) {
            Log.e( "AppCheckHelper","\u274c Error checking app version: " + e.getMessage());
            checkGooglePlayUpdate(false);
        }
    }

    // Play Store detection is disabled; updates always go through the direct download path
    private boolean isOnPlayStore() {
        return false;
    }


    private void showFallbackUpdateDialog(String updateUrl) {
        new AlertDialog.Builder(activity)
                .setTitle("Update Required")
                .setMessage("A new version of the app is available. Please update to continue.")
                .setCancelable(false)
                .setPositiveButton("Download", (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
                    } catch (Exception e) {
                        Log.e( "AppCheckHelper", "\u274c Error opening download link: " + e.getMessage());
                    }
                })
                .show();
    }

    private void checkGooglePlayUpdate(boolean isForceUpdateNeeded) {
        // Asks Play Core for update info asynchronously; either the success listener or the
        // failure listener then continues the chain.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // An update starts only when Play reports one available and allows the IMMEDIATE type;
            // otherwise the server-derived force flag alone decides between the mandatory dialog
            // and passing.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                try {
                    // Once the flow starts, this method does not call the callback; the outcome
                    // arrives through handleActivityResult.
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            activity,
                            PLAY_UPDATE_REQUEST_CODE
                    );
                } catch (Exception e) {
                    Log.e( "AppCheckHelper","\u274c Error triggering Play Store update: " + e.getMessage());
                    // The same force-or-pass decision appears in all three fallback paths, so a
                    // failing Play Core check never loosens an update the server required.
                    if (isForceUpdateNeeded) {
                        showForceUpdateDialog();
                    } else {
                        callback.onChecksPassed();
                    }
                }

            } else {
                if (isForceUpdateNeeded) {
                    showForceUpdateDialog();
                } else {
                    callback.onChecksPassed(); // Flow continues
                }
            }
        }).addOnFailureListener(e -> {
            Log.e( "AppCheckHelper","\u274c Play Store update check failed: " + e.getMessage());
            if (isForceUpdateNeeded) {
                showForceUpdateDialog();
            } else {
                callback.onChecksPassed();
            }
        });
    }


    /**
     * Only results carrying PLAY_UPDATE_REQUEST_CODE are handled; any result other than RESULT_OK,
     * such as the user backing out, shows the mandatory dialog. RESULT_OK does nothing here, and
     * onChecksPassed is not called from this path.
     */
    public void handleActivityResult(int requestCode, int resultCode) {
        if (requestCode == PLAY_UPDATE_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                showForceUpdateDialog();
            }
        }
    }

    private void showForceUpdateDialog() {
        // Unlike the fallback dialog, this one sends the user to the store listing for this app's
        // own package.
        new AlertDialog.Builder(activity)
                .setTitle("Mandatory Update")
                .setMessage("A new version of the app is required. Please update to continue.")
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> openPlayStore())
                .show();
    }

    private void openPlayStore() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.e("AppCheckHelper",  "\u274c Error opening Play Store: " + e.getMessage());
        }
    }


}

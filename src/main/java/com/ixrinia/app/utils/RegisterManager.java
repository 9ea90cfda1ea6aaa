/*
 * Registers a new account by posting the form fields as multipart parts, then on success stores
 * the user locally, saves the session token and registers the device for push messages. register
 * turns the server reply into either a User for RegisterCallback.onSuccess or a field-to-message
 * map for onError, with "general" as the key when no per-field errors can be read. After a
 * successful registration, updateFcmToken reuses the FCM token cached in SharedPrefsManager or
 * fetches and caches a new one, and sendFcmTokenToServer posts it with the new bearer token. The
 * FCM step only logs its outcome and never calls the registration callback.
 */
package com.ixrinia.app.utils;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ixrinia.app.R;
import com.ixrinia.app.data.local.AppDatabaseHelper;
import com.ixrinia.app.data.local.SharedPrefsManager;
import com.ixrinia.app.data.models.LoginResponse;
import com.ixrinia.app.data.models.User;
import com.ixrinia.app.data.models.ValidateTokenResponse;
import com.ixrinia.app.data.remote.ApiService;
import com.ixrinia.app.data.remote.RetrofitClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterManager {

    private final Context context;
    private final ApiService apiService;
    private final AppDatabaseHelper dbHelper;
    private final SharedPrefsManager sharedPrefsManager;

    /**
     * Each instance builds its own ApiService and AppDatabaseHelper from the given context, while
     * the preferences manager comes from the shared getInstance.
     */
    public RegisterManager(Context context) {
        this.context = context;
        this.apiService = RetrofitClient.getInstance().create(ApiService.class);
        this.dbHelper = new AppDatabaseHelper(context);
        this.sharedPrefsManager = SharedPrefsManager.getInstance(context);
    }

    /**
     * onError receives either field names mapped to their first server message, or a single
     * "general" entry.
     */
    public interface RegisterCallback {
        void onSuccess(User user);

        void onError(Map<String, String> errors); // All errors here
    }

    /**
     * All six values are sent as form fields exactly as given; the call returns immediately and
     * the result arrives only through the callback.
     */
    public void register(String name, String email, String password, String confirmPassword, String referralCode, String onboardingCode,
            RegisterCallback callback) {
        MultipartBody.Part nameBody = MultipartBody.Part.createFormData("name", name);
        MultipartBody.Part emailBody = MultipartBody.Part.createFormData("email", email);
        MultipartBody.Part passwordBody = MultipartBody.Part.createFormData("password", password);
        MultipartBody.Part passwordConfirmationBody = MultipartBody.Part.createFormData("password_confirmation", confirmPassword);
        MultipartBody.Part referralCodeBody = MultipartBody.Part.createFormData("referral_code", referralCode);
        MultipartBody.Part onboardingCodeBody = MultipartBody.Part.createFormData("onboarding_code", onboardingCode);

        apiService.register(nameBody, emailBody, passwordBody, passwordConfirmationBody, referralCodeBody, onboardingCodeBody)
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        // A 2xx reply whose status is not exactly "success" is not 422 either, so
                        // it falls to the generic error branch.
                        if (response.isSuccessful() && response.body() != null
                                && response.body().getStatus().equals("success")) {
                            LoginResponse.LoginData data = response.body().getData();
                            User user = new User(data.getName(), data.getEmail(), data.getRefCode());

                            dbHelper.saveUser(user);
                            // The stored value carries the "Bearer " prefix, while updateFcmToken
                            // receives the raw token because sendFcmTokenToServer adds the prefix
                            // itself.
                            sharedPrefsManager.setString(Constants.API_TOKEN, "Bearer " + data.getToken());

                            updateFcmToken(data.getToken());

                            callback.onSuccess(user);
                        } else if (response.code() == 422) {
                            try {
                                // An absent error body becomes an empty string, which JSONObject
                                // cannot parse, so the catch sends the generic message.
                                String errorJson = response.errorBody() != null ? response.errorBody().string() : "";
                                JSONObject json = new JSONObject(errorJson);
                                if (json.has("errors")) {
                                    JSONObject errorsObj = json.getJSONObject("errors");
                                    Map<String, String> errors = new HashMap<>();
                                    Iterator<String> keys = errorsObj.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        JSONArray messages = errorsObj.getJSONArray(key);
                                        errors.put(key, messages.getString(0)); // Take first message for each field
                                    }
                                    callback.onError(errors); // ✅ Send all field errors
                                } else {
                                    // A 422 body without an "errors" key gets the same generic
                                    // message as other failures.
                                    callback.onError(Collections.singletonMap("general", context.getString(R.string.register_failed)));
                                }
                            } catch (Exception e) {
                                callback.onError(Collections.singletonMap("general", context.getString(R.string.register_failed))); // Safe fallback
                            }
                        } else {
                            callback.onError(Collections.singletonMap("general", context.getString(R.string.register_failed))); // HTTP other codes
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        // Unlike the other branches, this message is built from the exception
                        // text, not from a string resource.
                        callback.onError(Collections.singletonMap("general", "Registration failed: " + t.getMessage())); // Network failure
                    }
                });
    }

    /**
     * The raw API token from registration is passed through; a cached FCM token skips the Firebase
     * request entirely.
     */
    private void updateFcmToken(String token) {
        // Try to get cached FCM token first
        String storedFcmToken = sharedPrefsManager.getString(Constants.FCM_TOKEN, null);
        if (storedFcmToken != null) {
            sendFcmTokenToServer(token, storedFcmToken);
        } else {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    // A failed fetch is only logged and nothing is cached, so the backend gets no
                    // FCM token in this run and a later call tries Firebase again.
                    Log.w("LoginManager", "Fetching FCM token failed", task.getException());
                    return;
                }
                String newFcmToken = task.getResult();
                Log.d("LoginManager", "Generated New FCM Token");

                // Cache the new FCM token
                sharedPrefsManager.setString(Constants.FCM_TOKEN, newFcmToken);
                sendFcmTokenToServer(token, newFcmToken);
            });
        }
    }

    private void sendFcmTokenToServer(String token, String fcmToken) {
        MultipartBody.Part fcmBody = MultipartBody.Part.createFormData("fcm_token", fcmToken);

        // The header is built from the raw token just returned by registration, not read back from
        // preferences.
        apiService.updateFcm("Bearer " + token, fcmBody).enqueue(new Callback<ValidateTokenResponse>() {
            @Override
            public void onResponse(Call<ValidateTokenResponse> call, Response<ValidateTokenResponse> response) {
                // The outcome is only logged; no retry is made and registration has already been
                // reported as successful.
                if (response.isSuccessful()) {
                    Log.d("LoginManager", "FCM Token updated on backend.");
                } else {
                    Log.e("LoginManager", "FCM Token update failed (server error).");
                }
            }

            @Override
            public void onFailure(Call<ValidateTokenResponse> call, Throwable t) {
                Log.e("LoginManager", "FCM Token update failed: " + t.getMessage());
            }
        });
    }
}

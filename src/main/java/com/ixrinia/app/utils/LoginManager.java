/*
 * Signs a user in against the API and seeds local storage with what the app needs afterwards.
 * login posts the credentials, stores the user row and the bearer token, and starts an FCM token
 * upload on the side. It then chains the current mining session request and the aggregate data
 * request, and reports success only after the second reply. logout wipes the local database, asks
 * Firebase to delete its messaging token and clears the shared preferences manager.
 */
package com.ixrinia.app.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ixrinia.app.data.local.AppDatabaseHelper;
import com.ixrinia.app.data.local.SharedPrefsManager;
import com.ixrinia.app.data.models.AggregateData;
import com.ixrinia.app.data.models.LoginResponse;
import com.ixrinia.app.data.models.User;
import com.ixrinia.app.data.models.ValidateTokenResponse;
import com.ixrinia.app.data.models.response.AggregateDataResponse;
import com.ixrinia.app.data.models.response.StartMiningResponse;
import com.ixrinia.app.data.remote.ApiService;
import com.ixrinia.app.data.remote.RetrofitClient;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginManager {
    private final AppDatabaseHelper dbHelper;
    private final SharedPrefsManager sharedPrefsManager;
    /**
     * Created once per manager from the shared Retrofit client and used for every request below.
     */
    private final ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);

    public interface LoginCallback {
        void onSuccess(User user);
        void onError(String errorMessage);
    }

    public LoginManager(Context context) {
        dbHelper = new AppDatabaseHelper(context);
        sharedPrefsManager = SharedPrefsManager.getInstance(context);
    }

    public void login(String email, String password, LoginCallback callback) {
        // Any character outside A–Z, a–z and 0–9 becomes an underscore; for example, a model named
        // "Model X-1" is sent as "Model_X_1".
        String tokenName = Build.MODEL.replaceAll("[^a-zA-Z0-9]", "_"); // Send device model as token_name
        MultipartBody.Part emailBody = MultipartBody.Part.createFormData("email", email);
        MultipartBody.Part passwordBody = MultipartBody.Part.createFormData("password", password);
        MultipartBody.Part tokenNameBody = MultipartBody.Part.createFormData("token_name", tokenName);

        apiService.login(emailBody, passwordBody, tokenNameBody).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // A 2xx reply must also carry a body whose status is "success"; anything else is
                // reported as bad credentials, and so is a success reply with no data.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {
                    LoginResponse.LoginData userData = response.body().getData();
                    if (userData == null) {
                        callback.onError("Invalid credentials. Please try again.");
                        return;
                    }

                    dbHelper.saveUser(new User(userData.getName(), userData.getEmail(), userData.getRefCode()));
                    // The token is stored with the "Bearer " prefix already applied, while the
                    // methods below receive the raw token and add the prefix themselves.
                    sharedPrefsManager.setString(Constants.API_TOKEN, "Bearer " + userData.getToken());

                    // Not awaited: the FCM upload runs on its own and its outcome is only logged,
                    // so it never changes the login result.
                    updateFcmToken(userData.getToken());

                    // By this point the user and the token are already stored, so a later onError
                    // still leaves them saved locally.
                    fetchMiningSessionAndAggregateData(userData.getToken(), callback, userData);

                } else {
                    callback.onError("Invalid credentials. Please try again.");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                callback.onError("Login failed: " + t.getMessage());
            }
        });
    }

    private void fetchMiningSessionAndAggregateData(String token, LoginCallback callback, LoginResponse.LoginData userData) {
        apiService.viewCurrentMiningSession("Bearer " + token).enqueue(new Callback<StartMiningResponse>() {
            @Override
            public void onResponse(Call<StartMiningResponse> call, Response<StartMiningResponse> response) {
                // A non-success session reply is skipped and the aggregate request still runs;
                // only a network failure of this call stops the chain.
                if (response.isSuccessful() && response.body() != null && "success".equals(response.body().getStatus())) {
                    StartMiningResponse.MiningSessionData sessionData = response.body().getData();
                    dbHelper.insertOrUpdate(sessionData);
                }

                apiService.getAggregateData("Bearer " + token).enqueue(new Callback<AggregateDataResponse>() {
                    @Override
                    public void onResponse(Call<AggregateDataResponse> call, Response<AggregateDataResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getStatus().equals("success")) {
                            AggregateData aggregateData = response.body().getData();
                            dbHelper.saveAggregateData(aggregateData);
                        }
                        // onSuccess fires whether or not the aggregate data was saved, and the
                        // User is rebuilt from the login data rather than read back from the
                        // database.
                        callback.onSuccess(new User(userData.getName(), userData.getEmail(), userData.getRefCode()));
                    }

                    @Override
                    public void onFailure(Call<AggregateDataResponse> call, Throwable t) {
                        // A network failure here reports an error even though the session data may
                        // already have been saved.
                        callback.onError("Failed to fetch user data: " + t.getMessage());
                    }
                });
            }

            @Override
            public void onFailure(Call<StartMiningResponse> call, Throwable t) {
                callback.onError("Failed to start mining session: " + t.getMessage());
            }
        });
    }

    private void updateFcmToken(String token) {
        // A cached FCM token is reused. Only when none is stored is Firebase asked for one, and
        // the new token is cached before the upload. A failed Firebase task is logged and no
        // upload happens.
        String fcmToken = sharedPrefsManager.getString(Constants.FCM_TOKEN, null);
        if (fcmToken != null) {
            sendFcmTokenToServer(token, fcmToken);
        } else {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    Log.w("LoginManager", "Fetching FCM token failed", task.getException());
                    return;
                }
                String newFcmToken = task.getResult();
                Log.d("LoginManager", "Generated New FCM Token");
                sharedPrefsManager.setString(Constants.FCM_TOKEN, newFcmToken);
                sendFcmTokenToServer(token, newFcmToken);
            });
        }
    }

    private void sendFcmTokenToServer(String authToken, String fcmToken) {
        MultipartBody.Part fcmBody = MultipartBody.Part.createFormData("fcm_token", fcmToken);
        // The server reply is only logged, and a failure is not retried.
        apiService.updateFcm("Bearer " + authToken, fcmBody).enqueue(new Callback<ValidateTokenResponse>() {
            @Override
            public void onResponse(Call<ValidateTokenResponse> call, Response<ValidateTokenResponse> response) {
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

    // Logout function
    public void logout() {
        // Local data is cleared first, then the Firebase token deletion starts asynchronously;
        // sharedPrefsManager.clear runs right away without waiting for that deletion to finish.
        dbHelper.cleanupDatabase();
        dbHelper.recreateDatabase();
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d("FCMService", "FCM Token deleted successfully.");
            } else {
                Log.e("FCMService", "Failed to delete FCM Token.");
            }
        });
        sharedPrefsManager.clear();
    }
}

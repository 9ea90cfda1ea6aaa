/*
 * Decides whether a Play Integrity check can be skipped or must run, and reports the outcome
 * through a callback. checkAndValidateCachedToken reads a token and its creation time from
 * SharedPrefsManager; if the cached token qualifies, it reports success at once, otherwise
 * requestIntegrityToken asks the Play Integrity API for a fresh token bound to a random nonce. A
 * returned token is posted to the backend. The token and the current time are written back to the
 * same two preference keys only when the backend accepts it, which feeds the next cache check.
 */
package com.ixrinia.app.utils;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.ixrinia.app.data.local.SharedPrefsManager;
import com.ixrinia.app.data.models.response.PlayIntegrityResponse;
import com.ixrinia.app.data.remote.ApiService;
import com.ixrinia.app.data.remote.RetrofitClient;

import java.security.SecureRandom;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayIntegrityHelper {

    private final Activity activity;
    private final PlayIntegrityCallback callback;
    private final SharedPrefsManager prefs;

    /**
     * onIntegrityCheckFailed receives the backend's HTTP status, or 0 when the token request or
     * the network call failed without any response.
     */
    public interface PlayIntegrityCallback {
        void onIntegrityCheckPassed();

        void onIntegrityCheckFailed(int httpCode);
    }

    public PlayIntegrityHelper(Activity activity, PlayIntegrityCallback callback) {
        this.activity = activity;
        this.callback = callback;
        prefs = SharedPrefsManager.getInstance(activity);
    }

    public void checkAndValidateCachedToken() {
        String cachedToken = prefs.getString("integrity_token", null);
        // A missing timestamp defaults to "0", so the age test below fails and a new token is
        // requested even if a token string is cached.
        long createdAt = Long.parseLong(prefs.getString("integrity_token_created_at", "0"));
        long now = System.currentTimeMillis();
        // 72 × 60 × 60 × 1000 = 259,200,000 ms; a token saved 80 hours ago is 288,000,000 ms old,
        // fails the test and triggers a new request, as does any cached string of 1000 characters
        // or fewer.
        long THREE_DAYS = 72L * 60 * 60 * 1000;
        // Reuse a cached token that is younger than three days
        if (cachedToken != null && cachedToken.length() > 1000 && (now - createdAt < THREE_DAYS)) {
            Log.d("PlayIntegrityHelper", "✅ Using cached Play Integrity token");
            callback.onIntegrityCheckPassed();
        } else {
            requestIntegrityToken();
        }
    }

    public void requestIntegrityToken() {
        IntegrityManager integrityManager = IntegrityManagerFactory.create(activity);

        // The token arrives asynchronously, so this method returns before either listener runs.
        integrityManager.requestIntegrityToken(
                IntegrityTokenRequest.builder().setNonce(generateNonce()).setCloudProjectNumber(919758293822L).build())
                .addOnSuccessListener(response -> {
                    // The token is not cached here; caching waits until the backend accepts it.
                    sendTokenToBackend(response.token());
                })
                .addOnFailureListener(e -> {
                    Log.e("PlayIntegrityHelper", "❌ Play Integrity token request failed: " + e.getMessage());
                    // 0 marks a failure where no HTTP response exists.
                    callback.onIntegrityCheckFailed(0);
                });
    }

    private String generateNonce() {
        // 32 random bytes, URL-safe Base64 without padding or line breaks
        SecureRandom random = new SecureRandom();
        byte[] nonceBytes = new byte[32];
        random.nextBytes(nonceBytes);
        // 32 bytes encode to 43 characters once padding is dropped (32 × 4 / 3, rounded up).
        return Base64.encodeToString(nonceBytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    private void sendTokenToBackend(String token) {
        ApiService api = RetrofitClient.getInstance().create(ApiService.class);
        String protectionToken = "YOUR_PROTECTION_TOKEN";

        api.verifyPlayIntegrity(
                MultipartBody.Part.createFormData("integrity_token", token),
                MultipartBody.Part.createFormData("protection_token", protectionToken)).enqueue(new Callback<PlayIntegrityResponse>() {
            @Override
            public void onResponse(Call<PlayIntegrityResponse> call, Response<PlayIntegrityResponse> response) {
                int httpCode = response.code();
                // A 2xx status alone is not enough: the body must be present and report success.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Log.d("PlayIntegrityHelper", "✅ Play Integrity check passed.");
                    // Storing the token with the current time restarts the three-day window
                    // checked by checkAndValidateCachedToken.
                    prefs.setString("integrity_token", token);
                    prefs.setString("integrity_token_created_at", String.valueOf(System.currentTimeMillis()));
                    callback.onIntegrityCheckPassed();
                } else {
                    Log.e("PlayIntegrityHelper", "❌ Play Integrity check failed on backend.");
                    // A 2xx reply with a missing or unsuccessful body also lands here and passes
                    // its 2xx code.
                    callback.onIntegrityCheckFailed(httpCode);
                }
            }

            @Override
            public void onFailure(Call<PlayIntegrityResponse> call, Throwable t) {
                Log.e("PlayIntegrityHelper", "❌ Error verifying Play Integrity token: " + t.getMessage());
                callback.onIntegrityCheckFailed(0);
            }
        });
    }
}

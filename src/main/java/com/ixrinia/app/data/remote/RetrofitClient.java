package com.ixrinia.app.data.remote;

import android.os.Handler;
import android.os.Looper;

import com.ixrinia.app.utils.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the API. The base URL is Constants.BASE_URL unless the system property
 * "api.base.url" points somewhere else (a local API server in tests and runs). Callbacks run on
 * the main thread, as Retrofit does on a device, whatever runtime hosts the app.
 */
public class RetrofitClient {
    private static Retrofit retrofit;

    public static synchronized Retrofit getInstance() {
        String baseUrl = System.getProperty("api.base.url", Constants.BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}

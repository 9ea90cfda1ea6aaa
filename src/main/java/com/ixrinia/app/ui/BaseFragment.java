/*
 * Gives subclasses an API client, the stored API token and a database helper, all set in onAttach
 * so they exist before the view is created.
 */
package com.ixrinia.app.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixrinia.app.data.local.AppDatabaseHelper;
import com.ixrinia.app.data.local.SharedPrefsManager;
import com.ixrinia.app.data.remote.ApiService;
import com.ixrinia.app.data.remote.RetrofitClient;
import com.ixrinia.app.utils.Constants;

/**
 * BaseFragment provides shared access to commonly used dependencies like
 * ApiService, AuthToken, and AppDatabaseHelper.
 */
public class BaseFragment extends Fragment {

    protected ApiService apiService;
    protected String authToken;
    protected AppDatabaseHelper dbHelper;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        apiService = RetrofitClient.getInstance().create(ApiService.class);
        // Read once per attach: it is null when no token is stored, and a later change in
        // preferences is not seen until the fragment attaches again.
        authToken = SharedPrefsManager.getInstance(getContext()).getString(Constants.API_TOKEN, null);
        dbHelper = new AppDatabaseHelper(getContext());
    }
}

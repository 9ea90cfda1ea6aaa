package com.ixrinia.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrinia.app.data.local.SharedPrefsManager;
import com.ixrinia.app.utils.AppCheckHelper;
import com.ixrinia.app.utils.Constants;

/**
 * The launcher: runs the start-up checks, then opens the home screen for a stored session or the
 * login screen.
 */
public class SplashActivity extends AppCompatActivity {
    private AppCheckHelper appCheckHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appCheckHelper = new AppCheckHelper(this, this::openNextScreen);
        appCheckHelper.runAllChecks();
    }

    private void openNextScreen() {
        boolean loggedIn = SharedPrefsManager.getInstance(this).getString(Constants.API_TOKEN, null) != null;
        startActivity(new Intent(this, loggedIn ? MainActivity.class : LoginActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        appCheckHelper.handleActivityResult(requestCode, resultCode);
    }
}

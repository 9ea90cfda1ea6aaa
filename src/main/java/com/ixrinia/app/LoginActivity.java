package com.ixrinia.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrinia.app.data.models.User;
import com.ixrinia.app.utils.LoginManager;

public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        EditText emailField = findViewById(R.id.emailField);
        EditText passwordField = findViewById(R.id.passwordField);

        findViewById(R.id.signInButton).setOnClickListener(v -> new LoginManager(this).login(
                emailField.getText().toString().trim(), passwordField.getText().toString(),
                new LoginManager.LoginCallback() {
                    @Override
                    public void onSuccess(User user) {
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        Toast.makeText(LoginActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                    }
                }));

        findViewById(R.id.registerButton).setOnClickListener(v ->
                startActivity(new Intent(this, RegisterActivity.class)));
    }
}

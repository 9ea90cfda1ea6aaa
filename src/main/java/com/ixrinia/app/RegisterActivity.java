package com.ixrinia.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrinia.app.data.models.User;
import com.ixrinia.app.utils.LoginManager;
import com.ixrinia.app.utils.RegisterManager;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // The server's field names, each with the field that shows its error
        Map<String, EditText> fields = new HashMap<>();
        fields.put("name", findViewById(R.id.nameField));
        fields.put("email", findViewById(R.id.emailField));
        fields.put("password", findViewById(R.id.passwordField));
        fields.put("password_confirmation", findViewById(R.id.passwordConfirmField));
        fields.put("referral_code", findViewById(R.id.referralCodeField));
        fields.put("onboarding_code", findViewById(R.id.onboardingCodeField));

        findViewById(R.id.registerButton).setOnClickListener(v -> new RegisterManager(this).register(
                text(fields.get("name")), text(fields.get("email")), fields.get("password").getText().toString(),
                fields.get("password_confirmation").getText().toString(), text(fields.get("referral_code")),
                text(fields.get("onboarding_code")),
                new RegisterManager.RegisterCallback() {
                    @Override
                    public void onSuccess(User user) {
                        // Signing in stores the session and totals that the screens read, as a login does
                        new LoginManager(RegisterActivity.this).login(user.getEmail(),
                                fields.get("password").getText().toString(), new LoginManager.LoginCallback() {
                                    @Override
                                    public void onSuccess(User user) {
                                        startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                                        finishAffinity();
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        Toast.makeText(RegisterActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                                    }
                                });
                    }

                    @Override
                    public void onError(Map<String, String> errors) {
                        for (Map.Entry<String, String> error : errors.entrySet()) {
                            EditText field = fields.get(error.getKey());
                            if (field != null) {
                                field.setError(error.getValue());
                            } else {
                                Toast.makeText(RegisterActivity.this, error.getValue(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }));

        findViewById(R.id.loginLink).setOnClickListener(v -> finish());
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }
}

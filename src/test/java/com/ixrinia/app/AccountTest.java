package com.ixrinia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.ixrinia.app.data.local.AppDatabaseHelper;
import com.ixrinia.app.data.local.SharedPrefsManager;
import com.ixrinia.app.data.models.Referral;
import com.ixrinia.app.data.models.User;
import com.ixrinia.app.data.remote.ApiService;
import com.ixrinia.app.data.remote.RetrofitClient;
import com.ixrinia.app.services.FCMService;
import com.ixrinia.app.utils.Constants;
import com.ixrinia.app.utils.RegisterManager;

import api.ApiServer;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Log in, register, log out and the push token upload, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer api;
    private String apiUrl;

    @Before
    public void setUp() throws Exception {
        TestHost.boot();
        api = TestHost.startApi();
        apiUrl = System.getProperty("api.base.url");
    }

    @After
    public void tearDown() {
        System.setProperty("api.base.url", apiUrl);
        FirebaseApp.clearInstancesForTest();
    }

    private SharedPrefsManager prefs() {
        return SharedPrefsManager.getInstance(app);
    }

    /** Leaves the user on the server but nothing on the device. */
    private void forgetLocally() {
        new AppDatabaseHelper(app).recreateDatabase();
        prefs().clear();
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private static Intent waitForNextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        TestHost.idleUntil("next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void loginStoresUserTokenSessionAndAggregateAndSendsCachedFcmToken() throws Exception {
        User user = TestHost.register("Login User", "");
        ApiService service = RetrofitClient.getInstance().create(ApiService.class);
        assertEquals("success", service.startMiningSession(prefs().getString(Constants.API_TOKEN, null)).execute().body().getStatus());
        forgetLocally();
        prefs().setString(Constants.FCM_TOKEN, "cached-fcm-token");

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.emailField, user.getEmail());
        type(activity, R.id.passwordField, TestHost.PASSWORD);
        activity.findViewById(R.id.signInButton).performClick();

        assertEquals(MainActivity.class.getName(), waitForNextActivity(activity).getComponent().getClassName());
        AppDatabaseHelper db = new AppDatabaseHelper(app);
        assertEquals(user.getRefCode(), db.getUser().getRefCode());
        assertTrue(prefs().getString(Constants.API_TOKEN, "").startsWith("Bearer "));
        assertNotNull(db.getLastSession());
        assertNotNull(db.getAggregateData());
        TestHost.idleUntil("FCM token uploaded", () -> "cached-fcm-token".equals(api.fcmTokenOf(user.getEmail())));
    }

    @Test
    public void wrongPasswordShowsErrorAndStoresNothing() {
        User user = TestHost.register("Careless User", "");
        forgetLocally();

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.emailField, user.getEmail());
        type(activity, R.id.passwordField, "not-the-password");
        activity.findViewById(R.id.signInButton).performClick();

        TestHost.idleUntil("error shown", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid credentials. Please try again.", ShadowToast.getTextOfLatestToast());
        assertNull(new AppDatabaseHelper(app).getUser());
        assertNull(prefs().getString(Constants.API_TOKEN, null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Fills RegisterActivity's form as a user does and sends it. */
    private static RegisterActivity registerThroughForm(String name, String email, String referralCode) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.nameField, name);
        type(activity, R.id.emailField, email);
        type(activity, R.id.passwordField, TestHost.PASSWORD);
        type(activity, R.id.passwordConfirmField, TestHost.PASSWORD);
        type(activity, R.id.referralCodeField, referralCode);
        type(activity, R.id.onboardingCodeField, "WELCOME");
        activity.findViewById(R.id.registerButton).performClick();
        return activity;
    }

    @Test
    public void registerWithReferralCodeOpensMainAndJoinsReferrersList() throws Exception {
        User referrer = TestHost.register("Referrer", "");
        forgetLocally();

        RegisterActivity activity = registerThroughForm("Referred Friend", "friend." + referrer.getRefCode() + "@example.com",
                referrer.getRefCode());

        assertEquals(MainActivity.class.getName(), waitForNextActivity(activity).getComponent().getClassName());
        assertEquals("Referred Friend", new AppDatabaseHelper(app).getUser().getName());
        TestHost.login(referrer);
        List<Referral> referrals = RetrofitClient.getInstance().create(ApiService.class)
                .getReferralList(1, prefs().getString(Constants.API_TOKEN, null)).execute().body().getData().getReferrals();
        assertEquals("Referred Friend", referrals.get(0).getName());
    }

    @Test
    public void newAccountStartsMiningAndSeesItsCoinsRise() {
        api.settings.put("mining_session_seconds", 60); // 10 coins a minute
        try {
            Intent main = waitForNextActivity(registerThroughForm("New Miner", "new.miner." + System.nanoTime() + "@example.com", ""));
            TestHost.saveSettings(false);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            activity.findViewById(R.id.mining_button_container).performClick();
            TextView total = activity.findViewById(R.id.tv_total_mined_coins);
            TestHost.idleUntil("coins rise", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
                return Double.parseDouble(total.getText().toString()) > 0;
            });
        } finally {
            api.settings.put("mining_session_seconds", 24 * 60 * 60);
        }
    }

    @Test
    public void registerWithTakenEmailShowsServerMessageOnEmailField() {
        User existing = TestHost.register("Existing User", "");
        forgetLocally();

        RegisterActivity activity = registerThroughForm("Copycat", existing.getEmail(), "");

        EditText email = activity.findViewById(R.id.emailField);
        TestHost.idleUntil("field error shown", () -> email.getError() != null);
        assertEquals("The email has already been taken.", email.getError().toString());
        assertNull(((EditText) activity.findViewById(R.id.nameField)).getError());
        assertNull(new AppDatabaseHelper(app).getUser());
    }

    @Test
    public void logoutEmptiesLocalDataAndOpensLogin() {
        TestHost.login(TestHost.register("Leaving User", ""));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        shadowOf(activity).clickMenuItem(R.id.action_logout);

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AppDatabaseHelper db = new AppDatabaseHelper(app);
        assertNull(db.getUser());
        assertNull(db.getAggregateData());
        assertNull(db.getLastSession());
        assertTrue(app.getSharedPreferences(Constants.SHARED_PREFS_NAME, 0).getAll().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newFcmTokenIsKeptAndUploadedForTheSignedInUser() {
        User user = TestHost.register("Push User", "");
        FCMService service = Robolectric.setupService(FCMService.class);

        service.onNewToken("fresh-fcm-token");

        assertEquals("fresh-fcm-token", prefs().getString(Constants.FCM_TOKEN, null));
        TestHost.idleUntil("token on the server", () -> "fresh-fcm-token".equals(api.fcmTokenOf(user.getEmail())));
    }

    /** Registers against a server that answers every request with the given response. */
    private Map<String, String> registerAgainst(int code, String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            return registerErrors();
        } finally {
            server.stop(0);
        }
    }

    private Map<String, String> registerErrors() {
        List<Map<String, String>> errors = new ArrayList<>();
        new RegisterManager(app).register("N", "n@example.com", "pw", "pw", "", "", new RegisterManager.RegisterCallback() {
            @Override
            public void onSuccess(User user) {
                throw new AssertionError("registered");
            }

            @Override
            public void onError(Map<String, String> fieldErrors) {
                errors.add(fieldErrors);
            }
        });
        TestHost.idleUntil("register answered", () -> !errors.isEmpty());
        return errors.get(0);
    }

    @Test
    public void registerErrorsFallBackToGeneralMessage() throws Exception {
        String failed = app.getString(R.string.register_failed);
        Map<String, String> fields = registerAgainst(422,
                "{\"message\":\"invalid\",\"errors\":{\"email\":[\"first\",\"second\"],\"name\":[\"needed\"]}}");
        assertEquals("first", fields.get("email"));
        assertEquals("needed", fields.get("name"));
        assertEquals(Map.of("general", failed), registerAgainst(422, "{\"message\":\"invalid\"}"));
        assertEquals(Map.of("general", failed), registerAgainst(422, "not json"));
        assertEquals(Map.of("general", failed), registerAgainst(500, "{}"));

        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        assertTrue(registerErrors().get("general").startsWith("Registration failed: "));
    }
}

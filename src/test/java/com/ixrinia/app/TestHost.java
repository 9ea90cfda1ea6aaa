package com.ixrinia.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.provider.FirebaseInitProvider;
import com.ixrinia.app.ads.AdManager;
import com.ixrinia.app.data.models.AppSetting;
import com.ixrinia.app.data.models.User;
import com.ixrinia.app.utils.AppSettingsManager;
import com.ixrinia.app.utils.LoginManager;
import com.ixrinia.app.utils.RegisterManager;

import api.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What tests and the launcher need of the host: a network, the API stand-in, a bounded wait. */
final class TestHost {
    static final String PASSWORD = "password123";
    private static ApiServer api;

    private TestHost() {}

    /**
     * Starts what a device starts with the app: the manifest's FirebaseInitProvider (Robolectric
     * installs no content providers by itself) and a network with internet access (Robolectric's
     * has none by default). AdManager is a singleton that outlives a test's application, so the
     * listener that an earlier test's screen left on it goes.
     */
    static void boot() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ixrinia.app.firebaseinitprovider");
        AdManager.getInstance().setRewardedAdEventListener(null);
        online();
    }

    static void online() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** Starts the API stand-in once on a free port and points the app at it. */
    static ApiServer startApi() throws Exception {
        if (api == null) {
            api = ApiServer.start(0);
            System.setProperty("api.base.url", "http://127.0.0.1:" + api.port() + "/");
        }
        return api;
    }

    /** Idles the main looper until done holds (network callbacks arrive from other threads). */
    static void idleUntil(String what, BooleanSupplier done) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        shadowOf(Looper.getMainLooper()).idle();
        boolean ok;
        while (!(ok = done.getAsBoolean()) && System.nanoTime() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, ok);
    }

    /** Saves the settings that the start-up gate would have fetched. */
    static void saveSettings(boolean adsRequired) {
        Context context = RuntimeEnvironment.getApplication();
        new AppSettingsManager(context).saveAppSetting(new AppSetting(10, 3, 0.5f, 0.1f, null, 1, 0.5f,
                "2025-01-01T00:00:00.000000Z", "beta", 1, adsRequired));
    }

    /** Registers a new user through RegisterManager, which stores it as the signed-in user. */
    static User register(String name, String referralCode) {
        User[] registered = new User[1];
        String email = name.toLowerCase().replace(' ', '.') + "." + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        new RegisterManager(RuntimeEnvironment.getApplication()).register(name, email, PASSWORD, PASSWORD,
                referralCode, "WELCOME", new RegisterManager.RegisterCallback() {
                    @Override
                    public void onSuccess(User user) {
                        registered[0] = user;
                    }

                    @Override
                    public void onError(Map<String, String> errors) {
                        throw new AssertionError("register failed: " + errors);
                    }
                });
        idleUntil("registered", () -> registered[0] != null);
        return registered[0];
    }

    /** Logs in through LoginManager, which also stores the running session and the aggregate. */
    static void login(User user) {
        boolean[] done = new boolean[1];
        new LoginManager(RuntimeEnvironment.getApplication()).login(user.getEmail(), PASSWORD,
                new LoginManager.LoginCallback() {
                    @Override
                    public void onSuccess(User loggedIn) {
                        done[0] = true;
                    }

                    @Override
                    public void onError(String errorMessage) {
                        throw new AssertionError("login failed: " + errorMessage);
                    }
                });
        idleUntil("logged in", () -> done[0]);
    }

    /** A drawer item chosen and shown at once, before any answer on the main looper is handled. */
    static void chooseNow(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    /** Whether a shown view under root (a Snackbar's text, say) reads text. */
    static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView) return text.equals(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

/*
 * Drives the splash start-up gate and the push-message service inside Robolectric. Firebase is
 * brought up through its content provider before each test and cleared after it. The gate tests
 * build SplashActivity, idle the main looper so a posted dialog appears, then check which dialog
 * shows and that no next screen was started. One test shadows Google Play services as present so
 * the gate reaches its integrity step. The push test feeds FCMService built RemoteMessages and
 * reads back what the shadow NotificationManager holds, including where each notification's tap
 * leads.
 */
package com.ixrinia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.ixrinia.app.data.local.SharedPrefsManager;
import com.ixrinia.app.services.FCMService;
import com.ixrinia.app.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start-up gate and push messages, started as the host starts them. */
@RunWith(RobolectricTestRunner.class)
public class StartupAndPushTest {

    /** A host that reports Google Play services present (this one has none). */
    @Implements(GoogleApiAvailability.class)
    public static class ShadowPlayServicesPresent {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * Installs the manifest's FirebaseInitProvider so FirebaseApp is initialized as on a device,
     * because Robolectric starts no content providers by itself.
     */
    @Before
    public void setUp() {
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                "com.ixrinia.app.firebaseinitprovider");
    }

    /**
     * FirebaseApp keeps its instances statically, so clearing them lets the next test's setUp
     * initialize Firebase again for its new application.
     */
    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * Runs queued main-looper work first, because the activity posts its dialog rather than
     * showing it inline; the result is null if no dialog was shown.
     */
    private static AlertDialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void offlineAsksToRetryAndRetryRunsTheChecksAgain() {
        // TestHost.online() has not run yet, so Robolectric's network lacks the internet
        // capability and the gate must stop at the offline dialog.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog offline = shownDialog();
        assertEquals("No Internet Connection", shadowOf(offline).getTitle().toString());
        // A non-cancelable dialog cannot be dismissed by back or an outside tap, so the gate
        // cannot be skipped that way.
        assertFalse(shadowOf(offline).isCancelable());

        // With internet now present, Retry reruns the checks, which this time get past the network
        // step and end at the Update Required dialog; no next screen starts.
        TestHost.online();
        offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Update Required", shadowOf(shownDialog()).getTitle().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(shadows = ShadowPlayServicesPresent.class)
    public void withPlayServicesTheIntegrityCheckFailsAndTheGateHolds() {
        TestHost.online();
        // Stores an API token under Constants.API_TOKEN before the activity is built, so the gate
        // starts with a token already saved.
        SharedPrefsManager.getInstance(RuntimeEnvironment.getApplication()).setString(Constants.API_TOKEN, "Bearer x");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The integrity answer arrives from another thread, so this polls and idles the looper for
        // up to TestHost's ten-second bound until a dialog appears.
        TestHost.idleUntil("integrity answered", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Integrity Check Failed", shadowOf(dialog).getTitle().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Confirming the failure dialog must finish the splash activity, so the app goes no
        // further than the gate.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Title and body are fixed; type and image are added only when non-null, so a test can leave
     * either key out of the data.
     */
    private static RemoteMessage message(String type, String image) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Boost ready").addData("body", "Your session can be boosted");
        if (type != null) builder.addData("type", type);
        if (image != null) builder.addData("image", image);
        return builder.build();
    }

    @Test
    public void messagesBecomeHighPriorityNotificationsThatEachOpenSplash() throws Exception {
        FCMService service = Robolectric.setupService(FCMService.class);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

        // The first message points its image at a closed local port, so any download of it fails;
        // after both broadcasts only one notification stands, under ID 1.
        service.onMessageReceived(message("broadcast", "http://127.0.0.1:1/unreachable.png"));
        service.onMessageReceived(message("broadcast", null));

        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Boost ready", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your session can be boosted", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("high_priority_notifications", notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("high_priority_notifications").getImportance());
        // Neither broadcast leaves a big picture on the notification that stands.
        assertFalse(notification.extras.containsKey(Notification.EXTRA_PICTURE));

        // A message with no type is posted beside the broadcast instead of replacing it, so the
        // count rises to 2.
        service.onMessageReceived(message(null, null));
        assertEquals(2, shadowOf(manager).size());
        // Sending each content intent stands in for a tap and must start SplashActivity;
        // getNextStartedActivity consumes one start per call, so each loop pass checks only its
        // own tap.
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            posted.contentIntent.send(); // a tap
            assertEquals(SplashActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

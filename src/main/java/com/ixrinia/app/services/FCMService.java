/*
 * Receives Firebase Cloud Messaging callbacks and turns them into device-side work. A refreshed
 * device token is saved to shared preferences and, when a local user and an API token both exist,
 * posted to the backend as a multipart form field. Each incoming data message has its title, body,
 * image and type read from the data map and becomes a high-priority notification that opens
 * SplashActivity. Building the notification creates the channel on Android 8 and later, downloads
 * the optional image in line and plays a bundled sound through MediaPlayer before posting.
 * Broadcast messages reuse one notification id, so a new one replaces the previous one.
 */
package com.ixrinia.app.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixrinia.app.R;
import com.ixrinia.app.SplashActivity;
import com.ixrinia.app.data.local.AppDatabaseHelper;
import com.ixrinia.app.data.local.SharedPrefsManager;
import com.ixrinia.app.data.models.User;
import com.ixrinia.app.data.models.ValidateTokenResponse;
import com.ixrinia.app.data.remote.ApiService;
import com.ixrinia.app.data.remote.RetrofitClient;
import com.ixrinia.app.utils.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FCMService extends FirebaseMessagingService {

    /**
     * Channel id used both when creating the channel and in the builder; on Android 8 and later
     * the two must match for the notification to be posted.
     */
    private static final String CHANNEL_ID = "high_priority_notifications";

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Log.d("FCMService", "New FCM Token: " + token);

        // Saved before the upload is tried, so the token is kept even when sendTokenToServer
        // returns early or the request fails.
        SharedPrefsManager.getInstance(this).setString(Constants.FCM_TOKEN, token);
        sendTokenToServer(token);
    }

    private void sendTokenToServer(String token) {
        AppDatabaseHelper dbHelper = new AppDatabaseHelper(this);
        User user = dbHelper.getUser();
        String authToken = SharedPrefsManager.getInstance(this).getString(Constants.API_TOKEN, null);

        // Sends nothing unless both a locally stored user and an API token exist; the token stays
        // in preferences either way.
        if (user == null || authToken == null) return;

        ApiService apiService = RetrofitClient.getInstance().create(ApiService.class);

        MultipartBody.Part fcmPart = MultipartBody.Part.createFormData("fcm_token", token);

        // Retrofit calls onResponse for any HTTP answer, error codes included, and onFailure only
        // for transport errors; both callbacks only log.
        apiService.updateFcm(authToken, fcmPart).enqueue(new Callback<ValidateTokenResponse>() {
            @Override
            public void onResponse(Call<ValidateTokenResponse> call, Response<ValidateTokenResponse> response) {
                Log.d("FCMService", "FCM Token updated on backend.");
            }

            @Override
            public void onFailure(Call<ValidateTokenResponse> call, Throwable t) {
                Log.e("FCMService", "Failed to update FCM Token: " + t.getMessage());
            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Only the data payload is read; a key missing from it yields null, which is passed on
        // unchanged.
        String title = message.getData().get("title");
        String body = message.getData().get("body");
        String imageUrl = message.getData().get("image");
        String type = message.getData().get("type");

        Log.d("FCMService", "Received FCM Message: " + title + ", " + body + ", " + imageUrl + ", " + type);

        // Any type other than the exact string broadcast, null included, counts as non-broadcast.
        boolean isBroadcast = "broadcast".equals(type);
        showNotification(title, body, imageUrl, isBroadcast);
    }

    private void showNotification(String title, String body, String imageUrl, boolean isBroadcast) {
        Intent intent = new Intent(this, SplashActivity.class);
        // If SplashActivity is already in the task, the activities above it are closed when the
        // notification is tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Broadcasts share one notification slot; others each get their own
        int id = isBroadcast ? 1 : (int) System.currentTimeMillis();

        // Android 12 and later require an explicit mutability flag on a PendingIntent. The
        // notification's id is the request code, so each notification's one-shot intent is its own.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                id,
                intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
        );

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // NotificationChannel exists only from Android 8; creating a channel whose id already
        // exists is allowed, so this runs on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "App Notifications",
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationManager.createNotificationChannel(channel);
        }

        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ixrinia_logo);
        // Blocks while downloading; the result is null when there is no image URL or the fetch
        // fails, and then the plain layout is used.
        Bitmap bigImage = getBitmapFromUrl(imageUrl);

        Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_sound);
        playSound(soundUri);

        // The 30L long literal keeps the timeout from overflowing: 30*24*60*60*1000 is
        // 2,592,000,000 ms, above int's 2,147,483,647. One pendingIntent serves as both content
        // and full-screen intent, and setOnlyAlertOnce stops updates under the same id from
        // alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(logoBitmap) // Collapsed logo
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setTimeoutAfter(30L * 24 * 60 * 60 * 1000) // 30 days
                .setFullScreenIntent(pendingIntent, true)
                .setOngoing(true)
                .setOnlyAlertOnce(true);

        // The expanded picture style is added only when the image decoded; bigLargeIcon keeps the
        // logo shown in the expanded view.
        if (bigImage != null) {
            builder.setStyle(
                    new NotificationCompat.BigPictureStyle()
                            .bigPicture(bigImage)
                            .bigLargeIcon(logoBitmap)
            );
        }

        // Posting with an id that is already showing updates that notification instead of adding
        // another.
        notificationManager.notify(id, builder.build());
    }


    /**
     * Returns null for a null or empty URL, for any IOException, or when BitmapFactory cannot
     * decode the stream.
     */
    private Bitmap getBitmapFromUrl(String strURL) {
        if (strURL == null || strURL.isEmpty()) return null;
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // try-with-resources closes the stream, and finally disconnects, even when decoding
            // throws or returns null.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.e("FCMService", "Image fetch failed: " + e.getMessage());
            return null;
        }
    }

    private void playSound(Uri soundUri) {
        // MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
        // plays; the completion listener frees the player once playback ends.
        MediaPlayer mediaPlayer = MediaPlayer.create(this, soundUri);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(mp -> mp.release());
            mediaPlayer.start();
        }
    }
}

/*
 * Parses server timestamps that are in UTC and carry a fractional-second suffix, and turns them
 * into display strings, past/future checks and remaining-time countdowns. When parsing fails, the
 * date methods return null, false or an empty string. The instance also drives a once-per-second
 * main-thread loop. That loop interpolates a mining session's coins and pushes the running total
 * to a listener until the session's end time passes.
 */
package com.ixrinia.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixrinia.app.data.models.AggregateData;
import com.ixrinia.app.data.models.MiningSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class Helpers {
    public interface CoinUpdateListener {
        void onCoinsUpdated(double newBalance);
        void onSessionEnded();
    }

    /**
     * Bound to the main looper, so the coin loop and its listener calls run on the UI thread.
     */
    private final Handler coinUpdateHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the current loop so that stopRealTimeCoinUpdates can remove its pending post; each
     * start replaces it.
     */
    private Runnable coinUpdateRunnable;

    private static StringBuilder getRemainingTime(long remainingMillis) {
        // Converts to whole seconds and splits them into parts. For example, 90,061,000 ms is
        // 90,061 s, or 1 day, 1 h, 1 min and 1 s, which prints as 25:01. Under a day, 3,661 s
        // prints as 01:01:01. Seconds are dropped once a day or more remains.
        remainingMillis /= 1000;

        long seconds = remainingMillis % 60;
        long minutes = (remainingMillis / 60) % 60;
        long hours = (remainingMillis / 3600) % 24;
        long days = remainingMillis / 86400;

        StringBuilder remainingTime = new StringBuilder();
        if (days > 0) {
            remainingTime.append(hours + (days * 24))
                    .append(":")
                    .append(String.format("%02d", minutes));
        } else {
            remainingTime.append(String.format("%02d:%02d:%02d", hours, minutes, seconds));
        }
        return remainingTime;
    }

    public boolean isDateInPast(String dateStr) {
        Date date = parseDate(dateStr);
        // An unparseable string counts as not in the past.
        if (date == null) {
            return false;
        }
        Date now = new Date();

        return date.before(now);
    }


    public String parseHumanReadableDateTime(String dateTimeStr) {
        try {
            // The pattern expects six fraction digits and a literal Z; the method returns null
            // when parsing fails. The literal Z means UTC, so the parser reads UTC and the output
            // is in the device's zone.
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault());
            originalFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault());
            return formatter.format(Objects.requireNonNull(originalFormat.parse(toMillis(dateTimeStr))));
        } catch (ParseException e) {
            Log.e("AppDatabaseHelper", "Failed to parse date: " + dateTimeStr, e);
        }
        return null;
    }

    public String parseHumanReadableDate(String dateTimeStr) {
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault());
            originalFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Same parsing as parseHumanReadableDateTime, but the output leaves out the time of
            // day.
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            return formatter.format(Objects.requireNonNull(originalFormat.parse(toMillis(dateTimeStr))));
        } catch (ParseException e) {
            Log.e("AppDatabaseHelper", "Failed to parse date: " + dateTimeStr, e);
        }
        return null;
    }

    public Date parseDate(String dateTimeStr) {
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault());
            originalFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return originalFormat.parse(toMillis(dateTimeStr));
        } catch (ParseException e) {
            Log.e("AppDatabaseHelper", "Failed to parse date: " + dateTimeStr);
        }
        return null;
    }

    /**
     * SimpleDateFormat reads every fraction digit as milliseconds, so ".123456" would add 123,456
     * ms. Only the first three digits are kept.
     */
    private static String toMillis(String dateTimeStr) {
        // Only a fraction of four or more digits directly before a trailing Z is cut: ".123456Z"
        // becomes ".123Z", while shorter fractions are left as they are. A null argument throws
        // NullPointerException here, which the callers' ParseException catches do not cover.
        return dateTimeStr.replaceFirst("(\\.\\d{3})\\d+Z$", "$1Z");
    }

    public String getRemainingTime(String endDateStr) {
        Date end = parseDate(endDateStr);
        if (end == null) {
            return "";
        }
        Date now = new Date();

        long remainingMillis = end.getTime() - now.getTime();

        // Zero or negative remaining time returns an empty string, the same result as an
        // unparseable date.
        if (remainingMillis >0) {
            return getRemainingTime(remainingMillis).toString().trim();
        }
        return "";
    }

    public boolean isMiningActive(String endDateStr) {
        Date end = parseDate(endDateStr);
        if (end == null) {
            return false;
        }
        Date now = new Date();
        long remainingMillis = end.getTime() - now.getTime();
        // The session counts as active only while its end is strictly later than now.
        return remainingMillis > 0;
    }

    // Function to start real-time coin updates
    public void startRealTimeCoinUpdates(MiningSession session, AggregateData aggregateData, CoinUpdateListener listener) {
        // Removes any earlier loop first, so two runnables never post to the handler at once.
        stopRealTimeCoinUpdates(); // Ensure no duplicate handlers

        coinUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                // If the session or the aggregate data is null, the runnable returns without
                // reposting, so the loop stops after one empty tick.
                if (session != null && aggregateData != null) {
                    long sessionStartMillis = getUtcMillisFromIso(session.getCreated_at());
                    long sessionEndMillis = getUtcMillisFromIso(session.getEnd_at());
                    long now = System.currentTimeMillis();

                    // At or past the end time, the listener gets onSessionEnded and the loop is
                    // removed. An unparseable end time becomes the moment of parsing, which is not
                    // later than the now read just after, so the session ends at once.
                    if (now >= sessionEndMillis) {
                        listener.onSessionEnded();
                        stopRealTimeCoinUpdates();
                        return;
                    }

                    // Elapsed time is clamped to the range 0 to totalDuration, so a start time in
                    // the future gives zero progress. Example: a 3,600,000 ms session with
                    // 1,800,000 ms elapsed and an amount of 10 gives progress 0.5 and 5 mined, so
                    // the listener sees userCoins + 5.
                    long totalDuration = sessionEndMillis - sessionStartMillis;
                    long elapsed = now - sessionStartMillis;
                    elapsed = Math.max(0, elapsed);
                    elapsed = Math.min(elapsed, totalDuration);

                    double progress = (double) elapsed / totalDuration;
                    double mined = progress * session.getAmount();
                    double currentBalance = aggregateData.getUserCoins() + mined;

                    listener.onCoinsUpdated(currentBalance);
                    // Reposting this same runnable keeps a single chain alive, and
                    // stopRealTimeCoinUpdates removes it by identity.
                    coinUpdateHandler.postDelayed(this, 1000); // Update every second
                }
            }
        };

        coinUpdateHandler.post(coinUpdateRunnable);
    }

    public void stopRealTimeCoinUpdates() {
        if (coinUpdateRunnable != null) {
            coinUpdateHandler.removeCallbacks(coinUpdateRunnable);
        }
    }

    /**
     * Any failure, including a string with no fraction or a null input, is caught and returns the
     * current time, so callers get "now" instead of an error.
     */
    public long getUtcMillisFromIso(String isoTime) {
        try {
            // Truncate to 3 digits of milliseconds if more than 3
            if (isoTime.contains(".")) {
                int dotIndex = isoTime.indexOf(".");
                int zIndex = isoTime.indexOf("Z");

                if (zIndex > dotIndex) {
                    String fraction = isoTime.substring(dotIndex + 1, zIndex);
                    if (fraction.length() > 3) {
                        String truncated = fraction.substring(0, 3);
                        // For example, ".123456Z" becomes ".123Z" before parsing with the
                        // three-digit pattern.
                        isoTime = isoTime.replace(fraction, truncated);
                    }
                }
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return Objects.requireNonNull(sdf.parse(isoTime)).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return System.currentTimeMillis(); // fallback to now
        }
    }
}

/*
 * Shared preference keys, storage names, integrity-token settings, the API base URL and
 * leaderboard sort values, gathered as compile-time constants.
 */
package com.ixrinia.app.utils;

public class Constants {
    /**
     * These two are preference key names, not the tokens themselves.
     */
    public static final String API_TOKEN = "api_token";
    public static final String FCM_TOKEN = "fcm_token";

    public static final String DATABASE_NAME = "app_database.db";
    public static final int DATABASE_VERSION = 4;
    public static final String SHARED_PREFS_NAME = "secure_prefs";
    public static final String PREF_INTEGRITY_TOKEN = "integrity_token";
    public static final String PREF_INTEGRITY_CREATED_AT = "integrity_token_created_at";
    public static final String INTEGRITY_PROTECTION_TOKEN = "YOUR_INTEGRITY_PROTECTION_TOKEN";
    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms; the L suffix makes the whole product a long.
     */
    public static final long INTEGRITY_EXPIRY_MILLIS = 3L * 24 * 60 * 60 * 1000; // 3 days


    public static final String BASE_URL = "https://api.app.example/api/v1/";

    // Leaderboard sorting constants
    public static final String LEADERBOARD_SORT_BY_REFERRALS = "referrals_count";
    public static final String LEADERBOARD_SORT_BY_COINS = "referral_transaction_coins_earned";
}

/*
 * Stores the app's local state in an SQLite database opened through SQLiteOpenHelper: one user
 * row, mining session rows and one row of aggregate totals. Save methods write through
 * getWritableDatabase. Read methods use getReadableDatabase, map cursor columns back into model
 * objects, and return null when nothing usable is found. onCreate builds four tables and onUpgrade
 * drops and rebuilds them all. recreateDatabase and cleanupDatabase wipe everything, one by
 * deleting the file and the other by deleting rows. saveUser and cleanupDatabase close the
 * helper's shared connection after use, so the next call reopens it.
 */
package com.ixrinia.app.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixrinia.app.data.models.AggregateData;
import com.ixrinia.app.data.models.MiningSession;
import com.ixrinia.app.data.models.User;
import com.ixrinia.app.utils.Constants;
import com.ixrinia.app.utils.Helpers;

import java.io.File;

/**
 * Of the two session tables, only mining_session is read and written by the session methods here;
 * mining_sessions is only created, dropped and cleared.
 */
public class AppDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Kept for recreateDatabase, which needs it to resolve the path of the database file.
     */
    private final Context context;

    public AppDatabaseHelper(Context context) {
        // Passes a null cursor factory, so cursors are the default type; the name and version
        // constants decide which file is opened and when onUpgrade runs.
        super(context, Constants.DATABASE_NAME, null, Constants.DATABASE_VERSION);
        this.context = context;
    }

    public void recreateDatabase(){
        // close() must come first so that no open connection is holding the file while it is
        // deleted.
        close();

        // Get the database file path
        File dbFile = context.getDatabasePath(Constants.DATABASE_NAME);

        // Delete the existing database file
        SQLiteDatabase.deleteDatabase(dbFile);

        // Reopen and recreate tables
        this.getWritableDatabase(); // This triggers onCreate
    }

    /**
     * Runs when the helper opens a database that has no schema yet, and again from onUpgrade after
     * every table has been dropped.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create table for user data
        String CREATE_USER_TABLE = "CREATE TABLE IF NOT EXISTS users (" +
                "id INTEGER PRIMARY KEY, " +
                "name TEXT, " +
                "email TEXT, " +
                "ref_code TEXT)";
        // users has no NOT NULL constraints; saveUser always writes id 1, so the table holds at
        // most one row.
        db.execSQL(CREATE_USER_TABLE);

        // Create table for mining session data
        String CREATE_MINING_SESSION_TABLE = "CREATE TABLE IF NOT EXISTS mining_sessions (" +
                "id INTEGER PRIMARY KEY, " +
                "user_id INTEGER, " +
                "start_time TEXT, " +
                "coins_mined INTEGER)";
        // mining_sessions is created here, but insertOrUpdate and getLastSession use the
        // mining_session table instead.
        db.execSQL(CREATE_MINING_SESSION_TABLE);

        // Mining session table
        String CREATE_SESSION_TABLE = "CREATE TABLE mining_session (" +
                "id INTEGER PRIMARY KEY, " +
                "user_id INTEGER NOT NULL, " +
                "start_at TEXT NOT NULL, " +
                "end_at TEXT NOT NULL, " +
                "amount INTEGER NOT NULL, " +
                "boost_count INTEGER DEFAULT 0, " +
                "max_boost_count INTEGER DEFAULT 0, " +
                "created_at TEXT NOT NULL, " +
                "updated_at TEXT NOT NULL)";
        // end_at in this table is read back by getLastSession to decide whether the session is
        // still current.
        db.execSQL(CREATE_SESSION_TABLE);

        // Create table for aggregate data
        String CREATE_AGGREGATE_TABLE = "CREATE TABLE IF NOT EXISTS aggregate_data (" +
                "id INTEGER PRIMARY KEY, " +
                "referrals_count INTEGER, " +
                "referral_transactions_count INTEGER, " +
                "referral_transactions_amount FLOAT, " +
                "mining_sessions_count INTEGER, " +
                "mining_sessions_amount FLOAT, " +
                "user_coins FLOAT)";
        // Amounts are FLOAT columns, but getAggregateData reads every value as text and parses it,
        // so both integer and real storage come back as numbers.
        db.execSQL(CREATE_AGGREGATE_TABLE);
    }

    /**
     * Runs when Constants.DATABASE_VERSION is higher than the stored version; every table is
     * dropped, so all local data is lost and onCreate rebuilds the tables empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop all tables and recreate them
        db.execSQL("DROP TABLE IF EXISTS users");
        db.execSQL("DROP TABLE IF EXISTS mining_sessions");
        db.execSQL("DROP TABLE IF EXISTS mining_session");
        db.execSQL("DROP TABLE IF EXISTS aggregate_data");
        // Reusing onCreate keeps the schema defined in one place.
        onCreate(db);
    }

    // This method clears the data from each table independently
    public void cleanupDatabase() {
        // Rows are removed but the tables stay, unlike recreateDatabase, which deletes the whole
        // file; VACUUM afterwards shrinks the file.
        SQLiteDatabase db = this.getWritableDatabase();

        // Delete all rows from the users table
        db.execSQL("DELETE FROM users");

        // Delete all rows from the mining_sessions table
        db.execSQL("DELETE FROM mining_sessions");

        // Delete all rows from the mining_session table
        db.execSQL("DELETE FROM mining_session");

        // Delete all rows from the aggregate_data table
        db.execSQL("DELETE FROM aggregate_data");

        // Reclaim the database file space
        db.execSQL("VACUUM");

        // Closing here ends the helper's cached connection; the next getWritableDatabase or
        // getReadableDatabase call opens a fresh one.
        db.close();
    }

    // Save user data
    public void saveUser(User user) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only a single user is stored, so delete any existing one before saving
        db.execSQL("DELETE FROM users");  // Clear existing data
        String query = "INSERT INTO users (id, name, email, ref_code) VALUES (?, ?, ?, ?)";
        // The id is fixed at 1, and the values are bound as arguments rather than concatenated, so
        // quotes in a name or email cannot break the statement.
        Object[] bindArgs = {1, user.getName(), user.getEmail(), user.getRefCode()};

        db.execSQL(query, bindArgs);
        // Closes the shared connection, so a following getUser reopens the database.
        db.close();
    }

    // Retrieve user data
    public User getUser() {

        // Returns null when the table is empty or the name or email column is missing; otherwise
        // it returns the single row that saveUser wrote.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM users LIMIT 1", null);
        User user = null;

        if (cursor.moveToFirst()) {
            int nameIndex = cursor.getColumnIndex("name");
            int emailIndex = cursor.getColumnIndex("email");
            int refCodeIndex = cursor.getColumnIndex("ref_code");

            if (nameIndex != -1 && emailIndex != -1) {
                String name = cursor.getString(nameIndex);
                String email = cursor.getString(emailIndex);
                // An SQL NULL in ref_code comes back as null, giving a User with a null refCode.
                String refCode = cursor.getString(refCodeIndex);
                user = new User(name, email, refCode);
            }
        }

        cursor.close();
        return user;
    }

    public void insertOrUpdate(MiningSession session) {
        // The session's own id is the key, so saving the same id again overwrites that row instead
        // of adding a second one.
        SQLiteDatabase db = this.getWritableDatabase();

        // CONFLICT_REPLACE deletes and reinserts the whole row, so every column is put here.
        ContentValues values = new ContentValues();
        values.put("id", session.getId());
        values.put("user_id", session.getUser_id());
        values.put("start_at", session.getStart_at());
        values.put("end_at", session.getEnd_at());
        values.put("amount", session.getAmount());
        values.put("boost_count", session.getBoost_count());
        values.put("max_boost_count", session.getMax_boost_count());
        values.put("created_at", session.getCreated_at());
        values.put("updated_at", session.getUpdated_at());

        // Insert or replace if primary key (id) exists
        db.insertWithOnConflict("mining_session", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public MiningSession getLastSession() {
        // Picks the row with the highest id, so id order, not start_at, decides which session
        // counts as last.
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM mining_session ORDER BY id DESC LIMIT 1";
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            int idIndex = cursor.getColumnIndex("id");
            int userIdIndex = cursor.getColumnIndex("user_id");
            int startAtIndex = cursor.getColumnIndex("start_at");
            int endAtIndex = cursor.getColumnIndex("end_at");
            int amountIndex = cursor.getColumnIndex("amount");
            int boostCountIndex = cursor.getColumnIndex("boost_count");
            int maxBoostCountIndex = cursor.getColumnIndex("max_boost_count");
            int createdAtIndex = cursor.getColumnIndex("created_at");
            int updatedAtIndex = cursor.getColumnIndex("updated_at");

            // All nine columns must exist; otherwise the method falls through and returns null.
            if (idIndex >= 0 &&
                    userIdIndex >= 0 &&
                    startAtIndex >= 0 &&
                    endAtIndex >= 0 &&
                    amountIndex >= 0 &&
                    boostCountIndex >= 0 &&
                    maxBoostCountIndex >= 0 &&
                    createdAtIndex >= 0 &&
                    updatedAtIndex >= 0) {
                // end_at is read first so that an expired session is rejected before any object is
                // built.
                String endAt = cursor.getString(endAtIndex);

                // A new Helpers is created on each call; isDateInPast decides from the end_at text
                // whether the session is over.
                Helpers helpers = new Helpers();
                // Expired sessions are not returned
                if (helpers.isDateInPast(endAt)) {
                    cursor.close();
                    return null;
                }

                MiningSession session = new MiningSession();
                session.setId(cursor.getInt(idIndex));
                session.setUser_id(cursor.getInt(userIdIndex));
                session.setStart_at(cursor.getString(startAtIndex));
                session.setEnd_at(endAt);
                session.setAmount(cursor.getInt(amountIndex));
                session.setBoost_count(cursor.getInt(boostCountIndex));
                session.setMax_boost_count(cursor.getInt(maxBoostCountIndex));
                session.setCreated_at(cursor.getString(createdAtIndex));
                session.setUpdated_at(cursor.getString(updatedAtIndex));
                // Each return path closes the cursor itself, because this method has no finally
                // block.
                cursor.close();
                return session;
            }
        }

        cursor.close();
        return null;
    }

    public void saveAggregateData(AggregateData aggregateData) {
        // Fixed id 1 with CONFLICT_REPLACE keeps the table at a single row: the first save inserts
        // it and later saves replace it.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("id", 1);  // We'll always use the same ID for updates
        values.put("referrals_count", aggregateData.getReferralsCount());
        values.put("referral_transactions_count", aggregateData.getReferralTransactionsCount());
        values.put("referral_transactions_amount", aggregateData.getReferralTransactionsAmount());
        values.put("mining_sessions_count", aggregateData.getMiningSessionsCount());
        values.put("mining_sessions_amount", aggregateData.getMiningSessionsAmount());
        values.put("user_coins", aggregateData.getUserCoins());

        // Insert or update existing entry
        db.insertWithOnConflict("aggregate_data", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public AggregateData getAggregateData() {
        // Returns null when there is no row, when a column is missing or when an exception is
        // thrown; the exception is logged, not passed on.
        SQLiteDatabase db = this.getReadableDatabase();
        AggregateData data = null;
        Cursor cursor = db.rawQuery("SELECT * FROM aggregate_data LIMIT 1", null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                int referralsCountIndex = cursor.getColumnIndex("referrals_count");
                int referralTransactionsCountIndex = cursor.getColumnIndex("referral_transactions_count");
                int referralTransactionsAmountIndex = cursor.getColumnIndex("referral_transactions_amount");
                int miningSessionsCountIndex = cursor.getColumnIndex("mining_sessions_count");
                int miningSessionsAmountIndex = cursor.getColumnIndex("mining_sessions_amount");
                int userCoinsIndex = cursor.getColumnIndex("user_coins");

                if (referralsCountIndex != -1 &&
                        referralTransactionsCountIndex != -1 &&
                        referralTransactionsAmountIndex != -1 &&
                        miningSessionsCountIndex != -1 &&
                        miningSessionsAmountIndex != -1 &&
                        userCoinsIndex != -1) {
                    // Values are fetched as text and parsed by safeInt and safeFloat, so an SQL
                    // NULL becomes 0 instead of failing; for example, a stored 12.5 in user_coins
                    // is read as "12.5" and parsed to 12.5f.
                    String referralsCountText = cursor.getString(referralsCountIndex);
                    String referralTransactionsCountText = cursor.getString(referralTransactionsCountIndex);
                    String referralTransactionsAmountText = cursor.getString(referralTransactionsAmountIndex);
                    String miningSessionsCountText = cursor.getString(miningSessionsCountIndex);
                    String miningSessionsAmountText = cursor.getString(miningSessionsAmountIndex);
                    String userCoinsText = cursor.getString(userCoinsIndex);

                    // Converting the cursor data to respective types
                    int referralsCount = safeInt(referralsCountText);
                    int referralTransactionsCount = safeInt(referralTransactionsCountText);
                    float referralTransactionsAmount = safeFloat(referralTransactionsAmountText);
                    int miningSessionsCount = safeInt(miningSessionsCountText);
                    float miningSessionsAmount = safeFloat(miningSessionsAmountText);
                    float userCoins = safeFloat(userCoinsText);

                    // Creating AggregateData object with the extracted values
                    data = new AggregateData(
                            referralsCount,
                            referralTransactionsCount,
                            referralTransactionsAmount,
                            miningSessionsCount,
                            miningSessionsAmount,
                            userCoins
                    );
                }
            }
        } catch (Exception e) {
            Log.e("DBHelper", "Error in getAggregateData: " + e.getMessage(), e);
        } finally {
            // Closing in finally releases the cursor on the success, empty and exception paths
            // alike.
            if (cursor != null) {
                cursor.close();
            }
        }

        return data;
    }

    // Helper methods to handle parsing safely
    private int safeInt(String value) {
        // Catches every exception, so null, empty or non-integer text such as "3.5" or "abc" gives
        // 0, while "42" gives 42.
        try {
            return Integer.parseInt(value); // Convert string to int
        } catch (Exception e) {
            return 0;  // If parsing fails, return 0 as default
        }
    }

    private float safeFloat(String value) {
        // Float.parseFloat throws NullPointerException on null rather than NumberFormatException;
        // the broad catch covers both and returns 0f.
        try {
            return Float.parseFloat(value); // Convert string to float
        } catch (Exception e) {
            return 0f;  // If parsing fails, return 0 as default
        }
    }
}

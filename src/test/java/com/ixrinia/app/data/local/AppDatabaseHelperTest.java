/*
 * Exercises AppDatabaseHelper against Robolectric's SQLite. Saving a user or an aggregate replaces
 * the single stored row rather than adding another. A reloaded mining session keeps its max boost
 * count. getLastSession looks only at the newest session and gives null once that session has
 * ended.
 */
package com.ixrinia.app.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.ixrinia.app.data.models.AggregateData;
import com.ixrinia.app.data.models.MiningSession;
import com.ixrinia.app.data.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseHelperTest {
    private final AppDatabaseHelper db = new AppDatabaseHelper(RuntimeEnvironment.getApplication());

    /**
     * Fills every field the helper stores, with user 7 and 1 of a maximum of 3 boosts used; only
     * the id and the end time vary between tests.
     */
    private static MiningSession session(int id, String endAt) {
        MiningSession session = new MiningSession();
        session.setId(id);
        session.setUser_id(7);
        session.setStart_at("2025-01-01T00:00:00.000000Z");
        session.setEnd_at(endAt);
        session.setAmount(10);
        session.setBoost_count(1);
        session.setMax_boost_count(3);
        session.setCreated_at("2025-01-01T00:00:00.000000Z");
        session.setUpdated_at("2025-01-01T00:00:00.000000Z");
        return session;
    }

    @Test
    public void keepsOneUserRowAndOneAggregateRow() {
        // Each save runs twice, and the reads must return the second values (IX2, 60 coins, 20
        // transactions); the raw count query proves the first rows were replaced rather than kept
        // beside the new ones.
        db.saveUser(new User("First", "first@example.com", "IX1"));
        db.saveUser(new User("Second", "second@example.com", "IX2"));
        db.saveAggregateData(new AggregateData(1, 2, 3f, 4, 5f, 6f));
        db.saveAggregateData(new AggregateData(10, 20, 30f, 40, 50f, 60f));

        assertEquals("IX2", db.getUser().getRefCode());
        assertEquals(60f, db.getAggregateData().getUserCoins(), 0f);
        assertEquals(20, db.getAggregateData().getReferralTransactionsCount());
        Cursor count = db.getReadableDatabase().rawQuery("SELECT (SELECT COUNT(*) FROM users), (SELECT COUNT(*) FROM aggregate_data)", null);
        count.moveToFirst();
        assertEquals(1, count.getInt(0));
        assertEquals(1, count.getInt(1));
        count.close();
    }

    @Test
    public void reloadedSessionKeepsItsBoostLimit() {
        // An end far in the future keeps the session running, so getLastSession returns it;
        // isBoostable depends on the reloaded maximum of 3 with 1 boost used.
        db.insertOrUpdate(session(1, "2999-01-01T00:00:00.000000Z"));

        MiningSession reloaded = db.getLastSession();
        assertEquals(3, reloaded.getMax_boost_count());
        assertTrue(reloaded.isBoostable());
    }

    @Test
    public void onlyTheNewestSessionCountsAndAnEndedOneIsNone() {
        // Session 2 is inserted later with a higher id and has already ended, so null comes back
        // even though session 1 would still be running.
        db.insertOrUpdate(session(1, "2999-01-01T00:00:00.000000Z"));
        db.insertOrUpdate(session(2, "2020-01-01T00:00:00.000000Z"));

        assertNull(db.getLastSession());
    }
}

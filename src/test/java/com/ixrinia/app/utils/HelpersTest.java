/*
 * Tests the date helpers on the API's ISO format, which has six fractional digits and a Z. The
 * helpers cover remaining time until an end, whether mining is still active or a date is past, UTC
 * milliseconds, and dates shown in the device's zone. Times relative to now come from inSeconds.
 * Malformed input must give an empty string, false, the current time or null, depending on the
 * helper.
 */
package com.ixrinia.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Helpers helpers = new Helpers();

    /** A date in the API's format, whole seconds away from now. */
    private static String inSeconds(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000000Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Rounds now down to whole seconds and adds one extra second, so the whole seconds left
        // when the helper runs still equal the asked value. For example, if now is 100.3 s, the
        // end is 3762 s; read at 100.4 s that leaves 3661 s, shown as 01:01:01.
        return format.format(new Date((System.currentTimeMillis() / 1000 + seconds + 1) * 1000));
    }

    @Test
    public void remainingTimeUnderADayOverADayAndPast() {
        // Under a day the result shows hours, minutes and seconds; 90061 s (25 h 1 min 1 s) shows
        // only hours and minutes, as 25:01; a past or unparseable end gives an empty string.
        assertEquals("01:01:01", helpers.getRemainingTime(inSeconds(3661)));
        assertEquals("25:01", helpers.getRemainingTime(inSeconds(90061)));
        assertEquals("", helpers.getRemainingTime(inSeconds(-5)));
        assertEquals("", helpers.getRemainingTime("not a date"));
    }

    @Test
    public void miningIsActiveOnlyBeforeAParseableEnd() {
        assertTrue(helpers.isMiningActive(inSeconds(60)));
        assertFalse(helpers.isMiningActive(inSeconds(-60)));
        // A past time with a nonzero fraction must still parse correctly; if .999999 were read as
        // 999999 ms, it would add about 16.7 minutes and push the end into the future.
        assertFalse(helpers.isMiningActive(inSeconds(-60).replace(".000000Z", ".999999Z"))); // microseconds
        // Month 13 must not be rolled over leniently into a valid date.
        assertFalse(helpers.isMiningActive("2025-13-45"));
        assertTrue(helpers.isDateInPast(inSeconds(-60)));
        assertFalse(helpers.isDateInPast("garbage"));
    }

    @Test
    public void utcMillisKeepsMillisecondsAndFallsBackToNow() {
        // Only the first three of the six fractional digits count, so .123456 adds 123 ms.
        assertEquals(1_735_689_600_123L, helpers.getUtcMillisFromIso("2025-01-01T00:00:00.123456Z"));
        assertEquals(1_735_689_600_000L, helpers.getUtcMillisFromIso("2025-01-01T00:00:00.000000Z"));
        long before = System.currentTimeMillis();
        // Unparseable input falls back to the current time, so the result must lie between the two
        // clock reads around the call.
        long fallback = helpers.getUtcMillisFromIso("yesterday");
        assertTrue(fallback >= before && fallback <= System.currentTimeMillis());
    }

    @Test
    public void humanReadableDatesAreTheServersUtcTimeInTheDevicesZoneOrNull() {
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        // Fixes locale and zone so the output is stable. Kolkata is UTC+5:30, so 21:18 UTC becomes
        // 02:48 on the next day, while 18:29 UTC becomes 23:59 on the same day.
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals("18 Dec 2026", helpers.parseHumanReadableDate("2026-12-17T21:18:00.000000Z"));
            assertEquals("18 Dec 2026, 02:48", helpers.parseHumanReadableDateTime("2026-12-17T21:18:00.000000Z"));
            assertEquals("18 Dec 2026, 02:48", helpers.parseHumanReadableDateTime("2026-12-17T21:18:00.999999Z"));
            assertEquals("17 Dec 2026", helpers.parseHumanReadableDate("2026-12-17T18:29:00.999999Z"));
            // A day/month/year string is not the API format and gives null.
            assertNull(helpers.parseHumanReadableDate("15/03/2025"));
            assertNull(helpers.parseHumanReadableDateTime("15/03/2025"));
        } finally {
            // Restores the defaults even when an assertion fails, because they are JVM-wide and
            // would otherwise carry into other tests.
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }
}

/*
 * Checks the temporal value classes: their q-style printing, including negative and null values,
 * SpecialValues.isNull on these and some other boxed values, the conversions between them, the now
 * factories under a fixed non-UTC default zone, and CType lookup by letter, name and number. The
 * now test changes the JVM default time zone and restores it in a finally block so other tests see
 * the usual zone.
 */
package com.mivatec.jdb.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class TemporalTest {
    /**
     * Nanoseconds in one day.
     */
    private static final long DAY = 86400_000_000_000L;
    /** 2023.06.02 as days since 2000.01.01 and 12:34:56.789 as milliseconds. */
    private static final int D = 8553, MS = 45296789;

    @Test
    void printsQStyle() {
        assertEquals("2023.06.02", new Dt(D).toString());
        assertEquals("2023.06m", new Month(281).toString());
        // Months count from 2000.01, so -1 is the month before, 1999.12.
        assertEquals("1999.12m", new Month(-1).toString());
        assertEquals("12:34", new Minute(754).toString());
        // A negative minute prints with a leading minus rather than wrapping into the previous
        // day.
        assertEquals("-00:01", new Minute(-1).toString());
        assertEquals("12:34:56", new Second(MS / 1000).toString());
        assertEquals("12:34:56.789", new Time(MS).toString());
        // A timespan prints its whole days before D, then the time of day with nine fraction
        // digits.
        assertEquals("1D12:34:56.789000000", new Timespan(DAY + MS * 1_000_000L).toString());
        assertEquals("2023.06.02D12:34:56.789000001", new Timstamp(D * DAY + MS * 1_000_000L + 1).toString());
        // One nanosecond before 2000.01.01 prints as the last nanosecond of 1999.12.31.
        assertEquals("1999.12.31D23:59:59.999999999", new Timstamp(-1).toString());
        // KDateTime holds fractional days, so D plus MS over the milliseconds in a day is the same
        // instant at millisecond precision.
        assertEquals("2023.06.02T12:34:56.789", new KDateTime(D + MS / 86400000.0).toString());
    }

    @Test
    void nullsPrintAndAreRecognised() {
        Object[] nulls = { new Dt(Integer.MIN_VALUE), new Month(Integer.MIN_VALUE), new Minute(Integer.MIN_VALUE),
                new Second(Integer.MIN_VALUE), new Time(Integer.MIN_VALUE), new Timespan(Long.MIN_VALUE),
                new Timstamp(Long.MIN_VALUE), new KDateTime(Double.NaN) };
        StringBuilder sb = new StringBuilder();
        for (Object o : nulls) {
            assertTrue(SpecialValues.isNull(o));
            sb.append(o).append(' ');
        }
        // Each class prints its own typed null: 0N followed by the type letter.
        assertEquals("0Nd 0Nm 0Nu 0Nv 0Nt 0Nn 0Np 0Nz ", sb.toString());
        assertTrue(SpecialValues.isNull((Object) Short.MIN_VALUE));
        assertTrue(SpecialValues.isNull((Object) ""));
        // false is not a null boolean, and Dt(0), 2000.01.01, is a real date.
        assertFalse(SpecialValues.isNull((Object) false));
        assertFalse(SpecialValues.isNull(new Dt(0)));
    }

    @Test
    void conversionsCastReliesOn() {
        // 3723.5 seconds into the day gives second 3723, that is 01:02:03; the date part D is
        // dropped.
        assertEquals(new Second(3723), new Timstamp(D * DAY + 3723_500_000_000L).getSecond());
        // Conversion rounds toward zero: -1.5 seconds gives -1, not -2.
        assertEquals(new Second(-1), new Timespan(-1_500_000_000L).getSecond());
        // -0.25 days is 18:00 on the previous day, so the time part is 0.75 of a day, 18 * 3600000
        // ms.
        assertEquals(new Time(18 * 3600000), new KDateTime(-0.25).getTime());
    }

    @Test
    void nowFollowsTheUtcFlag() {
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            // Kolkata is UTC+5:30, so local minus UTC is 19800 seconds, here in nanoseconds.
            long offset = (5 * 3600 + 1800) * 1_000_000_000L;
            long diff = Timstamp.now(false).getLong() - Timstamp.now(true).getLong();
            assertTrue(Math.abs(diff - offset) < 1_000_000_000L, "local minus utc: " + diff);
            long ns = Timespan.now(false).getLong() - Timespan.now(true).getLong();
            // Timespan.now is the time of day, so the difference can wrap at midnight. Adding half
            // a day, taking floorMod by a day and subtracting half a day again puts it between
            // minus and plus half a day before it is compared with one second.
            assertTrue(Math.abs(Math.floorMod(ns - offset + DAY / 2, DAY) - DAY / 2) < 1_000_000_000L);
            assertTrue(Math.abs(Time.now(true).getInt() - Timespan.now(true).getLong() / 1_000_000) < 1000);
            assertTrue(Math.abs(KDateTime.now(true).getDouble() * DAY - Timstamp.now(true).getLong()) < 1e9);
            // Dt prints dots where ISO dates have dashes.
            assertEquals(LocalDate.now(ZoneOffset.UTC).toString().replace('-', '.'), Dt.now(true).toString());
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    void typeLookup() {
        assertEquals(CType.INTEGER, CType.getType('i'));
        assertEquals(CType.FLOAT, CType.getType("real"));
        // A negative type number gives the same type as the positive one: -9 and 9 both give
        // DOUBLE.
        assertEquals(CType.DOUBLE, CType.getType((short) -9));
        assertEquals(CType.DOUBLE, CType.getType((short) 9));
        assertEquals(CType.OBJECT, CType.getType((short) 0));
        assertEquals(CType.DT.getTypeNum(), new Dt(0).getType());
        // An unknown number or name gives null rather than throwing.
        assertNull(CType.getType((short) 2));
        assertNull(CType.getType("guid"));
    }
}

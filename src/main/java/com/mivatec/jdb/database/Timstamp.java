package com.mivatec.jdb.database;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;

import lombok.EqualsAndHashCode;

/**
 * A q timestamp: nanoseconds since 2000.01.01, printed as 2023.06.02D12:34:56.789000000.
 */
@EqualsAndHashCode
public final class Timstamp implements LongMappedVal {
    private static final LocalDateTime EPOCH = LocalDateTime.of(2000, 1, 1, 0, 0);

    private final long nanos;

    public Timstamp(long nanos) {
        this.nanos = nanos;
    }

    /** @return the current timestamp in UTC, or in the local time zone if utc is false. */
    public static Timstamp now(boolean utc) {
        return new Timstamp(nanosNow(utc));
    }

    /** Nanoseconds from 2000.01.01 to the wall clock time now in UTC or the local zone. */
    static long nanosNow(boolean utc) {
        return ChronoUnit.NANOS.between(EPOCH, LocalDateTime.now(utc ? ZoneOffset.UTC : ZoneId.systemDefault()));
    }

    /** Formats nanoseconds within a day as 12:34:56.789000000. */
    static String timeOfDay(long ns) {
        long s = ns / 1000000000L;
        return String.format("%02d:%02d:%02d.%09d", s / 3600, s / 60 % 60, s % 60, ns % 1000000000L);
    }

    @Override
    public long getLong() {
        return nanos;
    }

    @Override
    public short getType() {
        return CType.TIMSTAMP.getTypeNum();
    }

    /** @return the second of the day. */
    public Second getSecond() {
        return new Second((int) (Math.floorMod(nanos, Timespan.NANOS_PER_DAY) / 1000000000L));
    }

    @Override
    public String toString() {
        if (SpecialValues.isNull(nanos)) {
            return "0Np";
        }
        return new Dt((int) Math.floorDiv(nanos, Timespan.NANOS_PER_DAY)) + "D"
                + timeOfDay(Math.floorMod(nanos, Timespan.NANOS_PER_DAY));
    }
}

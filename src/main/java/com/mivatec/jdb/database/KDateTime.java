package com.mivatec.jdb.database;

import lombok.EqualsAndHashCode;

/**
 * A q datetime: days since 2000.01.01 with the time of day as the fraction, printed as
 * 2023.06.02T12:34:56.789.
 */
@EqualsAndHashCode
public final class KDateTime implements DoubleMappedVal {
    private static final long MILLIS_PER_DAY = 86400000L;

    private final double days;

    public KDateTime(double days) {
        this.days = days;
    }

    /** @return the current datetime in UTC, or in the local time zone if utc is false. */
    public static KDateTime now(boolean utc) {
        return new KDateTime(Timstamp.nanosNow(utc) / 1000000 / (double) MILLIS_PER_DAY);
    }

    @Override
    public double getDouble() {
        return days;
    }

    @Override
    public short getType() {
        return CType.KDATETIME.getTypeNum();
    }

    /** @return the time of day, rounded to the millisecond. */
    public Time getTime() {
        return new Time((int) Math.floorMod(Math.round(days * MILLIS_PER_DAY), MILLIS_PER_DAY));
    }

    @Override
    public String toString() {
        if (SpecialValues.isNull(days)) {
            return "0Nz";
        }
        long ms = Math.round(days * MILLIS_PER_DAY);
        return new Dt((int) Math.floorDiv(ms, MILLIS_PER_DAY)) + "T" + getTime();
    }
}

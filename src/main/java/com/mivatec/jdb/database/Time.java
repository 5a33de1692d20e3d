package com.mivatec.jdb.database;

import lombok.EqualsAndHashCode;

/**
 * A q time: milliseconds, printed as 12:34:56.789.
 */
@EqualsAndHashCode
public final class Time implements IntegerMappedVal {
    private final int millis;

    public Time(int millis) {
        this.millis = millis;
    }

    /** @return the time of day in UTC, or in the local time zone if utc is false. */
    public static Time now(boolean utc) {
        return new Time((int) (Math.floorMod(Timstamp.nanosNow(utc), Timespan.NANOS_PER_DAY) / 1000000));
    }

    @Override
    public int getInt() {
        return millis;
    }

    @Override
    public short getType() {
        return CType.TIME.getTypeNum();
    }

    @Override
    public String toString() {
        if (SpecialValues.isNull(millis)) {
            return "0Nt";
        }
        int a = Math.abs(millis);
        return (millis < 0 ? "-" : "")
                + String.format("%02d:%02d:%02d.%03d", a / 3600000, a / 60000 % 60, a / 1000 % 60, a % 1000);
    }
}

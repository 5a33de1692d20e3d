package com.mivatec.jdb.database;

import lombok.EqualsAndHashCode;

/**
 * A q timespan: nanoseconds, printed as 0D12:34:56.789000000.
 */
@EqualsAndHashCode
public final class Timespan implements LongMappedVal {
    static final long NANOS_PER_DAY = 86400L * 1000000000L;

    private final long nanos;

    public Timespan(long nanos) {
        this.nanos = nanos;
    }

    /** @return the time of day in UTC, or in the local time zone if utc is false. */
    public static Timespan now(boolean utc) {
        return new Timespan(Math.floorMod(Timstamp.nanosNow(utc), NANOS_PER_DAY));
    }

    @Override
    public long getLong() {
        return nanos;
    }

    @Override
    public short getType() {
        return CType.TIMESPAN.getTypeNum();
    }

    /** @return the whole seconds, truncated toward zero. */
    public Second getSecond() {
        return new Second((int) (nanos / 1000000000L));
    }

    @Override
    public String toString() {
        if (SpecialValues.isNull(nanos)) {
            return "0Nn";
        }
        long a = Math.abs(nanos);
        return (nanos < 0 ? "-" : "") + a / NANOS_PER_DAY + "D" + Timstamp.timeOfDay(a % NANOS_PER_DAY);
    }
}

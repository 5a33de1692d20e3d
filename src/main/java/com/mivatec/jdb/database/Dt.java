package com.mivatec.jdb.database;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import lombok.EqualsAndHashCode;

/**
 * A q date: days since 2000.01.01, printed as 2023.06.02.
 */
@EqualsAndHashCode
public final class Dt implements IntegerMappedVal {
    private static final LocalDate EPOCH = LocalDate.of(2000, 1, 1);
    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    private final int days;

    public Dt(int days) {
        this.days = days;
    }

    /** @return today's date in UTC, or in the local time zone if utc is false. */
    public static Dt now(boolean utc) {
        return new Dt((int) Math.floorDiv(Timstamp.nanosNow(utc), Timespan.NANOS_PER_DAY));
    }

    @Override
    public int getInt() {
        return days;
    }

    @Override
    public short getType() {
        return CType.DT.getTypeNum();
    }

    @Override
    public String toString() {
        return SpecialValues.isNull(days) ? "0Nd" : EPOCH.plusDays(days).format(FORMAT);
    }
}

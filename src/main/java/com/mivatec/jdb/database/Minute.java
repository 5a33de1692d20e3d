/*
 * Wraps a minute count for an int column; equality compares the count, and toString prints hours
 * and minutes, or 0Nu for the int null.
 */
package com.mivatec.jdb.database;

import lombok.EqualsAndHashCode;

/**
 * A q minute: minutes, printed as 12:34.
 */
@EqualsAndHashCode
public final class Minute implements IntegerMappedVal {
    private final int minutes;

    public Minute(int minutes) {
        this.minutes = minutes;
    }

    @Override
    public int getInt() {
        return minutes;
    }

    @Override
    public short getType() {
        return CType.MINUTE.getTypeNum();
    }

    @Override
    public String toString() {
        if (SpecialValues.isNull(minutes)) {
            return "0Nu";
        }
        // Hours are not wrapped at 24, so 1500 prints 25:00, and the sign is split off first so
        // -75 prints -01:15.
        int a = Math.abs(minutes);
        return (minutes < 0 ? "-" : "") + String.format("%02d:%02d", a / 60, a % 60);
    }
}

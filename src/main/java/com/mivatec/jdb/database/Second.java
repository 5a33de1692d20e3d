/*
 * Wraps a second count for an int column; equality compares the count, and toString prints hours,
 * minutes and seconds, or 0Nv for the int null.
 */
package com.mivatec.jdb.database;

import lombok.EqualsAndHashCode;

/**
 * A q second: seconds, printed as 12:34:56.
 */
@EqualsAndHashCode
public final class Second implements IntegerMappedVal {
    private final int seconds;

    public Second(int seconds) {
        this.seconds = seconds;
    }

    @Override
    public int getInt() {
        return seconds;
    }

    @Override
    public short getType() {
        return CType.SECOND.getTypeNum();
    }

    @Override
    public String toString() {
        if (SpecialValues.isNull(seconds)) {
            return "0Nv";
        }
        // 45296 prints 12:34:56; the sign is printed on its own before the magnitude, and hours
        // are not wrapped at 24.
        int a = Math.abs(seconds);
        return (seconds < 0 ? "-" : "") + String.format("%02d:%02d:%02d", a / 3600, a / 60 % 60, a % 60);
    }
}

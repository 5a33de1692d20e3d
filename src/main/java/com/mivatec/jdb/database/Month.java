/*
 * Wraps a month count from 2000.01 for an int column; toString prints year and month, or 0Nm for
 * the int null.
 */
package com.mivatec.jdb.database;

import lombok.EqualsAndHashCode;

/**
 * A q month: months since 2000.01, printed as 2023.06m.
 */
@EqualsAndHashCode
public final class Month implements IntegerMappedVal {
    private final int months;

    public Month(int months) {
        this.months = months;
    }

    @Override
    public int getInt() {
        return months;
    }

    @Override
    public short getType() {
        return CType.MONTH.getTypeNum();
    }

    @Override
    public String toString() {
        if (SpecialValues.isNull(months)) {
            return "0Nm";
        }
        // Floor division and modulo keep months before 2000 right: 281 gives 2023.06m and -1 gives
        // 1999.12m rather than a zero or negative month.
        return String.format("%04d.%02dm", 2000 + Math.floorDiv(months, 12), Math.floorMod(months, 12) + 1);
    }
}

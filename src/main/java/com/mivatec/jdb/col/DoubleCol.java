/*
 * Declares a double column: primitive indexed get and set, a selection that stays double-typed,
 * and CType.DOUBLE's element size.
 */
package com.mivatec.jdb.col;

import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.iterator.Locations;

public interface DoubleCol extends Col {

    double get(int i);

    void set(int i, double v);

    @Override
    DoubleCol select(Locations locations);

    @Override
    default short getSizeInBytes() {
        return CType.DOUBLE.getSizeInBytes();
    }
}

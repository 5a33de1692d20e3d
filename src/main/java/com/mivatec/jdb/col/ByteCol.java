/*
 * Declares a byte column: primitive indexed get and set, a selection that stays byte-typed, and
 * CType.BYTE's element size.
 */
package com.mivatec.jdb.col;

import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.iterator.Locations;

public interface ByteCol extends Col {

    byte get(int i);

    void set(int i, byte v);

    @Override
    ByteCol select(Locations locations);

    @Override
    default short getSizeInBytes() {
        return CType.BYTE.getSizeInBytes();
    }
}

/*
 * Declares a boolean column with primitive indexed access and a row selection that stays boolean;
 * type and element size come from CType.BOOLEAN, not from a stored tag.
 */
package com.mivatec.jdb.col;

import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.iterator.Locations;

public interface BooleanCol extends Col {

    boolean get(int i);

    void set(int i, boolean v);

    @Override
    BooleanCol select(Locations locations);

    /**
     * @return the boolean list type number, whatever tag was set.
     */
    @Override
    default short getType() {
        return (short) (-1 * CType.BOOLEAN.getTypeNum());
    }

    @Override
    default short getSizeInBytes() {
        return CType.BOOLEAN.getSizeInBytes();
    }
}

package com.mivatec.jdb.col;

import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.iterator.Locations;

/**
 * A generic list: each item any value, a column included.
 */
public interface ObjectCol extends Col {

    Object get(int i);

    void set(int i, Object v);

    @Override
    ObjectCol select(Locations locations);

    Object[] toObjectArray();

    @Override
    default short getSizeInBytes() {
        return CType.OBJECT.getSizeInBytes();
    }
}

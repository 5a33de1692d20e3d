/*
 * Keeps bytes in a primitive array of which only the first size slots count, grown by setSize.
 * Writes clear the sorted flag, select copies chosen rows with the same tag, and predicate
 * selection tests each given location's byte.
 */
package com.mivatec.jdb.col;

import com.google.common.base.Preconditions;
import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.function.BytePredicate;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.predicate.PredicateFactory;

import java.util.Arrays;

/**
 * A byte list held in an array.
 */
public class MemoryByteCol extends MemoryCol implements ByteCol {

    private byte[] values;

    public MemoryByteCol(int size) {
        super(size, (short) -CType.BYTE.getTypeNum());
        values = new byte[size];
    }

    @Override
    public byte get(int i) {
        return values[Preconditions.checkElementIndex(i, size)];
    }

    @Override
    public void set(int i, byte v) {
        values[Preconditions.checkElementIndex(i, size)] = v;
        sorted = false;
    }

    @Override
    public Byte getObject(int index) {
        return get(index);
    }

    @Override
    public void setObject(int i, Object object) {
        set(i, (Byte) object);
    }

    @Override
    public MemoryByteCol select(Locations locations) {
        MemoryByteCol r = new MemoryByteCol(locations.size());
        for (int i = 0; locations.hasNext(); i++) {
            r.values[i] = get(locations.nextInteger());
        }
        // The tag is copied after construction, since the new column starts with the plain byte
        // list number.
        r.type = type;
        return r;
    }

    @Override
    public Locations select(Locations locations, PredicateFactory predicateFactory) {
        BytePredicate p = predicateFactory.getBytePredicate();
        // Each location is read through the checked get, so a location at or past size throws.
        return ColProvider.where(locations, i -> p.test(get(i)));
    }

    @Override
    public void setSize(int newSize) {
        if (newSize > values.length) {
            values = Arrays.copyOf(values, grown(values.length, newSize));
        }
        // Shrinking only lowers size; the array keeps its capacity.
        size = newSize;
    }
}

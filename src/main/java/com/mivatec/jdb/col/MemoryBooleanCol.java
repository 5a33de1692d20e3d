/*
 * Keeps booleans in a primitive array whose first size slots form the column; the rest is spare
 * room that setSize grows into. Each write clears the sorted flag, and the reported type stays the
 * boolean list number whatever tag select or setType stores.
 */
package com.mivatec.jdb.col;

import com.google.common.base.Preconditions;
import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.kexception.NYIException;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.predicate.PredicateFactory;

import java.util.Arrays;

/**
 * A boolean list held in an array.
 */
public class MemoryBooleanCol extends MemoryCol implements BooleanCol {

    private boolean[] values;

    public MemoryBooleanCol(int size) {
        super(size, (short) -CType.BOOLEAN.getTypeNum());
        values = new boolean[size];
    }

    @Override
    public boolean get(int i) {
        // Checking against size, not the array length, makes spare slots past the end throw
        // IndexOutOfBoundsException even though the array holds them.
        return values[Preconditions.checkElementIndex(i, size)];
    }

    @Override
    public void set(int i, boolean v) {
        values[Preconditions.checkElementIndex(i, size)] = v;
        sorted = false;
    }

    @Override
    public Boolean getObject(int index) {
        return get(index);
    }

    @Override
    public void setObject(int i, Object object) {
        set(i, (Boolean) object);
    }

    @Override
    public MemoryBooleanCol select(Locations locations) {
        MemoryBooleanCol r = new MemoryBooleanCol(locations.size());
        for (int i = 0; locations.hasNext(); i++) {
            r.values[i] = get(locations.nextInteger());
        }
        r.type = type;
        return r;
    }

    @Override
    public Locations select(Locations locations, PredicateFactory predicateFactory) {
        throw new NYIException();
    }

    /** The list type number of the interface; a tag set on the column is not reported. */
    @Override
    public short getType() {
        return BooleanCol.super.getType();
    }

    @Override
    public void setSize(int newSize) {
        if (newSize > values.length) {
            // Example: length 4 and newSize 5 grow to max(5, 8) = 8 slots; shrinking keeps the
            // array and only lowers size.
            values = Arrays.copyOf(values, grown(values.length, newSize));
        }
        size = newSize;
    }
}

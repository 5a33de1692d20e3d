/*
 * Holds arbitrary values in an array whose live prefix is the inherited size, which may be shorter
 * than the array. Reads and writes are checked against size, writes clear the inherited sorted
 * flag, and select copies the chosen items into a new column.
 */
package com.mivatec.jdb.col;

import com.google.common.base.Preconditions;
import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.kexception.NYIException;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.predicate.PredicateFactory;

import java.util.Arrays;

/**
 * A generic list held in an array.
 */
public class MemoryObjectCol extends MemoryCol implements ObjectCol {

    private Object[] values;

    public MemoryObjectCol(int size) {
        super(size, (short) -CType.OBJECT.getTypeNum());
        values = new Object[size];
    }

    @Override
    public Object get(int i) {
        return values[Preconditions.checkElementIndex(i, size)];
    }

    @Override
    public void set(int i, Object v) {
        values[Preconditions.checkElementIndex(i, size)] = v;
        sorted = false;
    }

    @Override
    public Object getObject(int index) {
        return get(index);
    }

    @Override
    public void setObject(int i, Object object) {
        set(i, object);
    }

    @Override
    public MemoryObjectCol select(Locations locations) {
        // The result is sized from locations.size() but filled while locations.hasNext(), so the
        // two must agree; the locations are consumed, so a caller reusing them must rewind them
        // first.
        MemoryObjectCol r = new MemoryObjectCol(locations.size());
        for (int i = 0; locations.hasNext(); i++) {
            r.values[i] = get(locations.nextInteger());
        }
        // Carrying the type tag over makes the copy report the same type as its source.
        r.type = type;
        return r;
    }

    @Override
    public Locations select(Locations locations, PredicateFactory predicateFactory) {
        throw new NYIException();
    }

    @Override
    public Object[] toObjectArray() {
        // Only the first size items are copied, so capacity left over after setSize stays hidden.
        return Arrays.copyOf(values, size);
    }

    @Override
    public void setSize(int newSize) {
        if (newSize > values.length) {
            values = Arrays.copyOf(values, grown(values.length, newSize));
        }
        size = newSize;
    }
}

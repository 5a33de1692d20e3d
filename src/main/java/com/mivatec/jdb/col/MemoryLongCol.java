/*
 * Keeps longs in a primitive array with its own count of used slots; ColProvider builds it for
 * LONG, TIMSTAMP and TIMESPAN lists. Appends grow the array once, then write from the old end.
 */
package com.mivatec.jdb.col;

import com.google.common.base.Preconditions;
import com.mivatec.jdb.iterator.LongIter;

import java.util.Arrays;

/**
 * A long list held in an array.
 */
public class MemoryLongCol extends BaseLongCol {

    private long[] values;
    private int size;

    public MemoryLongCol(int size) {
        this.values = new long[size];
        this.size = size;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public long get(int i) {
        return values[Preconditions.checkElementIndex(i, size)];
    }

    @Override
    public long getUnchecked(int i) {
        // Reads the raw array with no size check, so only indexes beyond the array length are
        // caught.
        return values[i];
    }

    @Override
    void setUnchecked(int i, long value) {
        values[Preconditions.checkElementIndex(i, size)] = value;
    }

    @Override
    boolean uncheckedAddAll(LongIter iter) {
        int n = size;
        setSize(size + iter.size());
        while (iter.hasNext()) {
            values[n++] = iter.nextLong();
        }
        return true;
    }

    @Override
    public void addSingleItem(Object o) {
        setSize(size + 1);
        setObject(size - 1, o);
    }

    @Override
    public void setSize(int newSize) {
        if (newSize > values.length) {
            values = Arrays.copyOf(values, MemoryCol.grown(values.length, newSize));
        }
        // Shrinking only lowers size; the array keeps its capacity for later growth.
        size = newSize;
    }
}

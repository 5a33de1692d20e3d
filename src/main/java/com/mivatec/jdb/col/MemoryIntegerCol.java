/*
 * Keeps ints in a primitive array with its own count of used slots. ColProvider builds it for
 * INTEGER, MONTH, DT, MINUTE, SECOND and TIME lists, tagging each with its list number, and iasc
 * returns its positions in one.
 */
package com.mivatec.jdb.col;

import com.google.common.base.Preconditions;
import com.mivatec.jdb.iterator.IntegerIter;

import java.util.Arrays;

/**
 * A int list held in an array.
 */
public class MemoryIntegerCol extends BaseIntegerCol {

    private int[] values;
    private int size;

    public MemoryIntegerCol(int size) {
        this.values = new int[size];
        this.size = size;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public int get(int i) {
        return values[Preconditions.checkElementIndex(i, size)];
    }

    @Override
    public int getUnchecked(int i) {
        // Skips the size check, so callers must keep i below size; slots beyond it may hold stale
        // values.
        return values[i];
    }

    @Override
    void setUnchecked(int i, int value) {
        values[Preconditions.checkElementIndex(i, size)] = value;
    }

    @Override
    boolean uncheckedAddAll(IntegerIter iter) {
        int n = size;
        // Room for iter.size() items is made before the loop writes from the old end n.
        setSize(size + iter.size());
        while (iter.hasNext()) {
            values[n++] = iter.nextInteger();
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
        size = newSize;
    }
}

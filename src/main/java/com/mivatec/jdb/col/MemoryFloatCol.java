/*
 * Keeps floats in a primitive array with its own count of used slots; the array grows through
 * MemoryCol.grown and never shrinks.
 */
package com.mivatec.jdb.col;

import com.google.common.base.Preconditions;
import com.mivatec.jdb.iterator.FloatIter;

import java.util.Arrays;

/**
 * A float list held in an array.
 */
public class MemoryFloatCol extends BaseFloatCol {

    private float[] values;
    private int size;

    public MemoryFloatCol(int size) {
        this.values = new float[size];
        this.size = size;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public float get(int i) {
        return values[Preconditions.checkElementIndex(i, size)];
    }

    @Override
    public float getUnchecked(int i) {
        return values[i];
    }

    @Override
    void setUnchecked(int i, float value) {
        // Unlike getUnchecked, this checks the index against size, so writing past the end throws.
        values[Preconditions.checkElementIndex(i, size)] = value;
    }

    @Override
    boolean uncheckedAddAll(FloatIter iter) {
        int n = size;
        setSize(size + iter.size());
        while (iter.hasNext()) {
            values[n++] = iter.nextFloat();
        }
        return true;
    }

    @Override
    public void addSingleItem(Object o) {
        // Grows by one first so that size - 1 is the new last slot that setObject fills.
        setSize(size + 1);
        setObject(size - 1, o);
    }

    @Override
    public void setSize(int newSize) {
        if (newSize > values.length) {
            // Example: capacity 10 and newSize 11 give max(11, 20) = 20.
            values = Arrays.copyOf(values, MemoryCol.grown(values.length, newSize));
        }
        size = newSize;
    }
}

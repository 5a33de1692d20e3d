/*
 * Presents a list of floats with no backing storage, each read of index i returning f applied to i
 * afresh. The constructor fixes length and type, and setting, appending and resizing all throw
 * UnsupportedOperationException.
 */
package com.mivatec.jdb.col;

import com.google.common.base.Preconditions;
import com.mivatec.jdb.function.ToFloatFunction;
import com.mivatec.jdb.iterator.FloatIter;

/**
 * A read-only float list whose value at an index is computed from the index each time it is read,
 * as map and each make them.
 */
public class ProjectedFloatCol extends BaseFloatCol {

    private final int size;
    private final ToFloatFunction<Integer> f;

    public ProjectedFloatCol(int size, short type, ToFloatFunction<Integer> f) {
        this.size = size;
        this.type = type;
        this.f = f;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public float get(int i) {
        // Out-of-range indices fail here before f is called.
        return f.applyAsFloat(Preconditions.checkElementIndex(i, size));
    }

    @Override
    public float getUnchecked(int i) {
        // Skips the size check and hands the index to f unchanged.
        return f.applyAsFloat(i);
    }

    @Override
    public boolean isAppendable() {
        return false;
    }

    @Override
    public boolean isUpdateable() {
        return false;
    }

    @Override
    void setUnchecked(int i, float value) {
        throw new UnsupportedOperationException();
    }

    @Override
    boolean uncheckedAddAll(FloatIter iter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addSingleItem(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setSize(int newSize) {
        throw new UnsupportedOperationException();
    }
}

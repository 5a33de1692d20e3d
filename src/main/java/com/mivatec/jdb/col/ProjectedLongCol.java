/*
 * Presents a list of longs that holds no values: each read of index i evaluates f on i anew. The
 * constructor fixes length and type, and set, append and resize calls throw
 * UnsupportedOperationException.
 */
package com.mivatec.jdb.col;

import com.google.common.base.Preconditions;
import com.mivatec.jdb.function.ToLongFunction;
import com.mivatec.jdb.iterator.LongIter;

/**
 * A read-only long list whose value at an index is computed from the index each time it is read,
 * as map and each make them.
 */
public class ProjectedLongCol extends BaseLongCol {

    private final int size;
    private final ToLongFunction<Integer> f;

    public ProjectedLongCol(int size, short type, ToLongFunction<Integer> f) {
        this.size = size;
        this.type = type;
        this.f = f;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public long get(int i) {
        // Checks i against size first, then asks f for the value.
        return f.applyAsLong(Preconditions.checkElementIndex(i, size));
    }

    @Override
    public long getUnchecked(int i) {
        // Passes i to f with no size check.
        return f.applyAsLong(i);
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
    void setUnchecked(int i, long value) {
        throw new UnsupportedOperationException();
    }

    @Override
    boolean uncheckedAddAll(LongIter iter) {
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

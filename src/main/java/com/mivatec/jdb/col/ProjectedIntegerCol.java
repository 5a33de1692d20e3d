/*
 * Presents a list of ints computed on demand: the value at index i is f applied to i, evaluated
 * again on every read. Length and type are set once in the constructor, and each mutating method
 * throws UnsupportedOperationException.
 */
package com.mivatec.jdb.col;

import com.google.common.base.Preconditions;
import com.mivatec.jdb.function.ToIntegerFunction;
import com.mivatec.jdb.iterator.IntegerIter;

/**
 * A read-only int list whose value at an index is computed from the index each time it is read,
 * as map and each make them.
 */
public class ProjectedIntegerCol extends BaseIntegerCol {

    private final int size;
    private final ToIntegerFunction<Integer> f;

    public ProjectedIntegerCol(int size, short type, ToIntegerFunction<Integer> f) {
        this.size = size;
        this.type = type;
        this.f = f;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public int get(int i) {
        // Indices outside 0 to size - 1 are rejected before f runs.
        return f.applyAsInteger(Preconditions.checkElementIndex(i, size));
    }

    @Override
    public int getUnchecked(int i) {
        // No size check, so f receives whatever index the caller passes.
        return f.applyAsInteger(i);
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
    void setUnchecked(int i, int value) {
        throw new UnsupportedOperationException();
    }

    @Override
    boolean uncheckedAddAll(IntegerIter iter) {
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

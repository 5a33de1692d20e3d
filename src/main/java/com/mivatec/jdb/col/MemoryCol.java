package com.mivatec.jdb.col;

import com.google.common.base.Preconditions;
import com.mivatec.jdb.database.SpecialValues;
import com.mivatec.jdb.kexception.SortException;

/**
 * What the in-memory columns without a Base class share: length, type tag and sorted flag.
 * Subclasses keep their values in an array that setSize grows.
 */
abstract class MemoryCol implements Col {

    protected int size;
    protected short type;
    protected boolean sorted = false;

    MemoryCol(int size, short type) {
        this.size = size;
        this.type = type;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public short getType() {
        return type;
    }

    @Override
    public void setType(short type) {
        Preconditions.checkArgument(type >= 0);
        this.type = type;
    }

    @Override
    public boolean isNull(int idx) {
        return SpecialValues.isNull(getObject(idx));
    }

    @Override
    public void addSingleItem(Object o) {
        setSize(size + 1);
        setObject(size - 1, o);
    }

    @Override
    public boolean isSorted() {
        return sorted;
    }

    @Override
    public void setSorted(boolean sorted) {
        if (sorted && !applySorted()) {
            throw new SortException();
        }
        this.sorted = sorted;
    }

    @Override
    public boolean applySorted() {
        sorted = ColProvider.isAscending(this);
        return sorted;
    }

    /** @return the capacity to grow an array of length to so that it holds newSize items */
    static int grown(int length, int newSize) {
        return Math.max(newSize, length * 2);
    }
}

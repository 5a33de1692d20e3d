/*
 * Yields a column's ints at each position a Locations gives, in its order, so size equals the
 * number of locations.
 */
package com.mivatec.jdb.iterator;

import com.mivatec.jdb.col.IntegerCol;

public class ColIntegerIter extends ColIter implements IntegerIter {

    private final IntegerCol col;

    public ColIntegerIter(IntegerCol col, Locations locations) {
        super(locations);
        this.col = col;
    }

    @Override
    public int nextInteger() {
        return col.getUnchecked(locations.nextInteger());
    }
}

/*
 * Yields a column's longs at the positions of a Locations in order; the constructor resets that
 * Locations' cursor.
 */
package com.mivatec.jdb.iterator;

import com.mivatec.jdb.col.LongCol;

public class ColLongIter extends ColIter implements LongIter {

    private final LongCol col;

    public ColLongIter(LongCol col, Locations locations) {
        super(locations);
        this.col = col;
    }

    @Override
    public long nextLong() {
        return col.getUnchecked(locations.nextInteger());
    }
}

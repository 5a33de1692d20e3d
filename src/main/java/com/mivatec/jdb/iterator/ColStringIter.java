/*
 * Yields a column's symbols at each Locations position in order; iterators built on one Locations
 * share its cursor.
 */
package com.mivatec.jdb.iterator;

import com.mivatec.jdb.col.StringCol;

public class ColStringIter extends ColIter implements StringIter {

    private final StringCol col;

    public ColStringIter(StringCol col, Locations locations) {
        super(locations);
        this.col = col;
    }

    @Override
    public String nextString() {
        return col.getUnchecked(locations.nextInteger());
    }
}

/*
 * Yields a column's shorts at each Locations position in order; each nextShort advances the
 * Locations cursor by one.
 */
package com.mivatec.jdb.iterator;

import com.mivatec.jdb.col.ShortCol;

public class ColShortIter extends ColIter implements ShortIter {

    private final ShortCol col;

    public ColShortIter(ShortCol col, Locations locations) {
        super(locations);
        this.col = col;
    }

    @Override
    public short nextShort() {
        return col.getUnchecked(locations.nextInteger());
    }
}

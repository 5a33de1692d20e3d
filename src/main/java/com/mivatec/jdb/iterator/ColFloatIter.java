/*
 * Yields the floats of a column at each position of a Locations, in order; walking and resetting
 * go through ColIter.
 */
package com.mivatec.jdb.iterator;

import com.mivatec.jdb.col.FloatCol;

public class ColFloatIter extends ColIter implements FloatIter {

    private final FloatCol col;

    public ColFloatIter(FloatCol col, Locations locations) {
        super(locations);
        this.col = col;
    }

    @Override
    public float nextFloat() {
        return col.getUnchecked(locations.nextInteger());
    }
}

package com.mivatec.jdb.iterator;

/**
 * Walks a column at the given locations; subclasses read the value at each position.
 */
abstract class ColIter {

    protected final Locations locations;

    ColIter(Locations locations) {
        this.locations = locations;
        locations.reset();
    }

    public boolean hasNext() {
        return locations.hasNext();
    }

    public void reset() {
        locations.reset();
    }

    public int size() {
        return locations.size();
    }
}

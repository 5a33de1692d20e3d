package com.mivatec.jdb.database;

/**
 * An atom stored as a double, such as a datetime, so it can live in a double column.
 */
public interface DoubleMappedVal {
    double getDouble();

    /** @return the negative atom type number. */
    short getType();
}

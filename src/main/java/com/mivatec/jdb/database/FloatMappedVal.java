package com.mivatec.jdb.database;

/**
 * An atom stored as a float, so it can live in a float column.
 */
public interface FloatMappedVal {
    float getFloat();

    /** @return the negative atom type number. */
    short getType();
}

package com.mivatec.jdb.database;

/**
 * An atom stored as a long, such as a timestamp, so it can live in a long column.
 */
public interface LongMappedVal {
    long getLong();

    /** @return the negative atom type number. */
    short getType();
}

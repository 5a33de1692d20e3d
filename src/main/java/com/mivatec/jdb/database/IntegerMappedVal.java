package com.mivatec.jdb.database;

/**
 * An atom stored as an int, such as a date or a time, so it can live in an int column.
 */
public interface IntegerMappedVal {
    int getInt();

    /** @return the negative atom type number. */
    short getType();
}

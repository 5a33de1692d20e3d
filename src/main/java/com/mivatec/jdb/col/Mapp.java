package com.mivatec.jdb.col;

/**
 * A dictionary: a key column and a value column of the same length.
 */
public interface Mapp extends Col {

    Col getKey();

    Col getValue();
}

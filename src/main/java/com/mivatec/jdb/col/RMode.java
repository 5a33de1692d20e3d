package com.mivatec.jdb.col;

/**
 * What a column's locations are mapped for before they are touched.
 */
public enum RMode {
    READ, WRITE
}

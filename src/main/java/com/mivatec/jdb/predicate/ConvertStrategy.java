package com.mivatec.jdb.predicate;

/**
 * Converts a raw operand to the element type of the column a predicate is built for. A value that
 * cannot become the asked type throws a KException.
 */
public interface ConvertStrategy {
    float toFloat(Object o);
    short toShort(Object o);
    String toString(Object o);
    int toInteger(Object o);
    char toCharacter(Object o);
    byte toByte(Object o);
    double toDouble(Object o);
    long toLong(Object o);
}

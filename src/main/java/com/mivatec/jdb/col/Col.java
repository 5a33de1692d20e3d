package com.mivatec.jdb.col;

import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.predicate.PredicateFactory;

/**
 * A column (list) of values; the in-memory ones need no mapping or closing.
 */
public interface Col extends AutoCloseable {

    int size();

    /**
     * @return the q list type number, never negative
     */
    short getType();

    void setType(short type);

    short getSizeInBytes();

    Col select(Locations locations);

    /**
     * @return the locations at which the factory's predicate for this column's type holds
     */
    Locations select(Locations locations, PredicateFactory predicateFactory);

    default Col sort() {
        return select(ColProvider.ascending(this));
    }

    /**
     * @return the positions that would sort the column ascending, equal values in their order
     */
    default IntegerCol iasc() {
        return ColProvider.iasc(this);
    }

    Object getObject(int index);

    void setObject(int i, Object object);

    void addSingleItem(Object o);

    boolean isNull(int idx);

    boolean isSorted();

    void setSorted(boolean sorted);

    boolean applySorted();

    default boolean isAppendable() {
        return true;
    }

    default boolean isUpdateable() {
        return true;
    }

    /**
     * Makes the locations readable or writable; a column held in memory always is.
     */
    default void map(Locations locations, RMode rmode) {
    }

    void setSize(int newSize);

    @Override
    default void close() throws Exception {
    }
}

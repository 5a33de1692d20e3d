/*
 * Pairs a key column with a value column of equal length and answers the Col methods mostly from
 * the value side: items, nulls and element size come from the values, while selection by predicate
 * and sortedness come from the keys. Row selection and resizing apply to both columns together so
 * their lengths stay equal.
 */
package com.mivatec.jdb.col;

import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.kexception.LengthException;
import com.mivatec.jdb.kexception.NYIException;
import com.mivatec.jdb.predicate.PredicateFactory;

/**
 * A dictionary held as its key and value columns.
 */
public class MemoryMapp implements Mapp {

    /** q's type number of a dict */
    static final short TYPE = 99;

    private final Col key;
    private final Col value;

    public MemoryMapp(Col key, Col value) {
        // Unequal lengths are refused here; afterwards only setSize and select keep the two in
        // step.
        if (key.size() != value.size()) {
            throw new LengthException();
        }
        this.key = key;
        this.value = value;
    }

    @Override
    public Col getKey() {
        return key;
    }

    @Override
    public Col getValue() {
        return value;
    }

    @Override
    public int size() {
        return key.size();
    }

    @Override
    public short getType() {
        return TYPE;
    }

    @Override
    public void setType(short type) {
        // The dict type number is fixed, so no tag can be set.
        throw new UnsupportedOperationException();
    }

    @Override
    public short getSizeInBytes() {
        return value.getSizeInBytes();
    }

    @Override
    public Mapp select(Locations locations) {
        Col k = key.select(locations);
        // The key's selection walks the locations to the end, so they are rewound before the value
        // column reads them; otherwise the values would come from a spent cursor.
        locations.reset();
        return new MemoryMapp(k, value.select(locations));
    }

    /** @return the locations of the keys that the predicate passes */
    @Override
    public Locations select(Locations locations, PredicateFactory predicateFactory) {
        return key.select(locations, predicateFactory);
    }

    @Override
    public Object getObject(int index) {
        return value.getObject(index);
    }

    @Override
    public void setObject(int i, Object object) {
        value.setObject(i, object);
    }

    @Override
    public void addSingleItem(Object o) {
        throw new NYIException();
    }

    @Override
    public boolean isNull(int idx) {
        return value.isNull(idx);
    }

    @Override
    public boolean isSorted() {
        return key.isSorted();
    }

    @Override
    public void setSorted(boolean sorted) {
        key.setSorted(sorted);
    }

    @Override
    public boolean applySorted() {
        return key.applySorted();
    }

    @Override
    public void setSize(int newSize) {
        key.setSize(newSize);
        value.setSize(newSize);
    }
}

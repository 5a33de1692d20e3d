/*
 * Keeps doubles in a primitive array whose first size slots form the column; setSize grows it.
 * ColProvider also uses it for KDATETIME, tagging it with that list number. Writes clear the
 * sorted flag and select keeps the tag.
 */
package com.mivatec.jdb.col;

import com.google.common.base.Preconditions;
import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.database.DoubleMappedVal;
import com.mivatec.jdb.function.DoublePredicate;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.predicate.PredicateFactory;

import java.util.Arrays;

/**
 * A double list held in an array.
 */
public class MemoryDoubleCol extends MemoryCol implements DoubleCol {

    private double[] values;

    public MemoryDoubleCol(int size) {
        super(size, (short) -CType.DOUBLE.getTypeNum());
        values = new double[size];
    }

    @Override
    public double get(int i) {
        return values[Preconditions.checkElementIndex(i, size)];
    }

    @Override
    public void set(int i, double v) {
        values[Preconditions.checkElementIndex(i, size)] = v;
        sorted = false;
    }

    @Override
    public Double getObject(int index) {
        return get(index);
    }

    /**
     * A DoubleMappedVal is unwrapped to its double; anything else is cast to Double, so another
     * type throws ClassCastException and null throws NullPointerException on unboxing.
     */
    @Override
    public void setObject(int i, Object object) {
        set(i, object instanceof DoubleMappedVal ? ((DoubleMappedVal) object).getDouble() : (Double) object);
    }

    @Override
    public MemoryDoubleCol select(Locations locations) {
        MemoryDoubleCol r = new MemoryDoubleCol(locations.size());
        for (int i = 0; locations.hasNext(); i++) {
            r.values[i] = get(locations.nextInteger());
        }
        r.type = type;
        return r;
    }

    @Override
    public Locations select(Locations locations, PredicateFactory predicateFactory) {
        DoublePredicate p = predicateFactory.getDoublePredicate();
        // The predicate sees each location's value via the checked get, and only passing locations
        // are kept, in input order.
        return ColProvider.where(locations, i -> p.test(get(i)));
    }

    @Override
    public void setSize(int newSize) {
        if (newSize > values.length) {
            values = Arrays.copyOf(values, grown(values.length, newSize));
        }
        size = newSize;
    }
}

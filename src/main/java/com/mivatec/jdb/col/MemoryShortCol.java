/*
 * Stores shorts in a growable array whose live prefix is the inherited size, and implements the
 * list operations over it: lookups, searches, folds, scans and pairwise maps. set and addAll
 * change the column in place and clear the sorted flag, while select, sort, map, scan and
 * eachPrior each build a new column and leave this one alone. Min, max, first and last fall back
 * on the class constants when there is nothing to report, and find reports absence as size().
 */
package com.mivatec.jdb.col;

import com.google.common.base.Preconditions;
import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.database.SpecialValues;
import com.mivatec.jdb.function.DiadToShortFunction;
import com.mivatec.jdb.function.MonadToShortFunction;
import com.mivatec.jdb.function.ShortPairPredicate;
import com.mivatec.jdb.function.ShortPredicate;
import com.mivatec.jdb.iterator.ColShortIter;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.iterator.ShortIter;
import com.mivatec.jdb.kexception.LengthException;
import com.mivatec.jdb.predicate.PredicateFactory;

import java.util.Arrays;

/**
 * A short list held in an array.
 */
public class MemoryShortCol extends MemoryCol implements ShortCol {

    /**
     * first and last return this when the column is empty.
     */
    private static final short NULL = Short.MIN_VALUE;
    private static final short MAX = Short.MAX_VALUE;
    /**
     * Seeds max, so an empty column, or one whose items are all null, yields this value; MAX seeds
     * min the same way.
     */
    private static final short MIN = -Short.MAX_VALUE;

    private short[] values;

    public MemoryShortCol(int size) {
        super(size, (short) -CType.SHORT.getTypeNum());
        values = new short[size];
    }

    private static int compare(short a, short b) {
        return Short.compare(a, b);
    }

    @Override
    public short get(int i) {
        return values[Preconditions.checkElementIndex(i, size)];
    }

    @Override
    public short getUnchecked(int i) {
        // Only the array bounds apply here, not size, so an index between size and capacity reads
        // a leftover or zero slot.
        return values[i];
    }

    @Override
    public void set(int i, short v) {
        values[Preconditions.checkElementIndex(i, size)] = v;
        sorted = false;
    }

    @Override
    public Short getObject(int index) {
        return get(index);
    }

    @Override
    public void setObject(int i, Object object) {
        set(i, (Short) object);
    }

    @Override
    public ShortIter select() {
        return new ColShortIter(this, Locations.upTo(size));
    }

    @Override
    public MemoryShortCol select(Locations locations) {
        MemoryShortCol r = new MemoryShortCol(locations.size());
        // The result was sized from locations.size() beforehand; this loop fills one slot per
        // location yielded.
        for (int i = 0; locations.hasNext(); i++) {
            r.values[i] = get(locations.nextInteger());
        }
        r.type = type;
        return r;
    }

    @Override
    public Locations select(Locations locations, ShortPredicate pred) {
        // The predicate reads the backing array directly, so indices from locations are not
        // checked against size.
        return ColProvider.where(locations, i -> pred.test(values[i]));
    }

    @Override
    public Locations select(Locations locations, PredicateFactory predicateFactory) {
        return select(locations, predicateFactory.getShortPredicate());
    }

    @Override
    public boolean addAll(ShortIter iter) {
        // An empty source leaves the column and its sorted flag untouched and returns false.
        if (iter.size() == 0) {
            return false;
        }
        // The old size marks where appending starts; setSize must run before the loop so the array
        // has room for iter.size() more items.
        int n = size;
        setSize(size + iter.size());
        while (iter.hasNext()) {
            values[n++] = iter.nextShort();
        }
        sorted = false;
        return true;
    }

    @Override
    public boolean addAll(ShortCol col) {
        return addAll(col.select());
    }

    @Override
    public ShortCol sort() {
        // A sorted copy is made by selecting at the ascending index order; this column keeps its
        // order.
        return select(ColProvider.ascending(this));
    }

    @Override
    public IntegerCol iasc() {
        return ColProvider.iasc(this);
    }

    /** The list type number of the interface; a tag set on the column is not reported. */
    @Override
    public short getType() {
        return ShortCol.super.getType();
    }

    @Override
    public void setSize(int newSize) {
        if (newSize > values.length) {
            values = Arrays.copyOf(values, grown(values.length, newSize));
        }
        size = newSize;
    }

    @Override
    public short max() {
        short r = MIN;
        for (int i = 0; i < size; i++) {
            // Items that SpecialValues.isNull reports are skipped; for {3, 7, 2} r goes MIN, 3, 7,
            // 7.
            r = !SpecialValues.isNull(values[i]) && compare(values[i], r) > 0 ? values[i] : r;
        }
        return r;
    }

    @Override
    public short min() {
        short r = MAX;
        for (int i = 0; i < size; i++) {
            r = !SpecialValues.isNull(values[i]) && compare(values[i], r) < 0 ? values[i] : r;
        }
        return r;
    }

    @Override
    public short first() {
        return size == 0 ? NULL : values[0];
    }

    @Override
    public short last() {
        return size == 0 ? NULL : values[size - 1];
    }

    @Override
    public boolean contains(ShortCol y) {
        for (int i = 0; i < y.size(); i++) {
            // An empty y gives true; each item costs a linear find, so the work is size times
            // y.size() steps.
            if (!contains(y.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean contains(short y) {
        return find(y) != size;
    }

    @Override
    public IntegerCol find(ShortCol y) {
        // Absent items come out as size(), the mark find(short) uses.
        MemoryIntegerCol r = new MemoryIntegerCol(y.size());
        for (int i = 0; i < y.size(); i++) {
            r.set(i, find(y.get(i)));
        }
        return r;
    }

    /** @return the first index holding y, or size() when it is absent */
    @Override
    public int find(short y) {
        int i = 0;
        // Values are compared with Short.compare, so the first equal item stops the scan.
        while (i < size && compare(values[i], y) != 0) {
            i++;
        }
        return i;
    }

    @Override
    public int bin(short y) {
        // Runs the same search as binr but with a strictly-greater test, then subtracts one from
        // its answer.
        return ColProvider.binr(size, i -> compare(values[i], y) > 0) - 1;
    }

    @Override
    public int binr(short y) {
        return ColProvider.binr(size, i -> compare(values[i], y) >= 0);
    }

    @Override
    public ShortCol map(ShortCol col, DiadToShortFunction func) {
        // Unequal lengths throw LengthException before anything is built.
        if (col.size() != size) {
            throw new LengthException();
        }
        // The result takes the default type, not this column's tag as select does.
        MemoryShortCol r = new MemoryShortCol(size);
        for (int i = 0; i < size; i++) {
            r.values[i] = func.map(values[i], col.get(i));
        }
        return r;
    }

    @Override
    public ShortCol map(MonadToShortFunction func) {
        MemoryShortCol r = new MemoryShortCol(size);
        for (int i = 0; i < size; i++) {
            r.values[i] = func.map(values[i]);
        }
        return r;
    }

    @Override
    public short over(short initial, DiadToShortFunction func) {
        // A left fold: over(0, +) on {1, 2, 3} goes 0, 1, 3, 6; an empty column returns initial.
        short r = initial;
        for (int i = 0; i < size; i++) {
            r = func.map(r, values[i]);
        }
        return r;
    }

    @Override
    public short over(DiadToShortFunction func) {
        // An empty column gives 0; otherwise the tail from index 1 is copied and folded onto the
        // first item, so + on {5, 2, 4} gives 5 + 2 + 4 = 11.
        return size == 0 ? 0 : select(Locations.forRange(1, size)).over(values[0], func);
    }

    @Override
    public ShortCol scan(short initial, DiadToShortFunction func) {
        MemoryShortCol r = new MemoryShortCol(size);
        short v = initial;
        for (int i = 0; i < size; i++) {
            // Each slot keeps the running result: scan(0, +) on {1, 2, 3} gives {1, 3, 6}.
            r.values[i] = v = func.map(v, values[i]);
        }
        return r;
    }

    @Override
    public ShortCol scan(DiadToShortFunction func) {
        if (size == 0) {
            return new MemoryShortCol(0);
        }
        // The first value stands as it is; the rest are folded onto it.
        MemoryShortCol r = new MemoryShortCol(1);
        r.values[0] = values[0];
        // The tail scan is seeded with the first item, so + on {1, 2, 3} starts with {1} and
        // appends {3, 6}.
        r.addAll(select(Locations.forRange(1, size)).scan(values[0], func));
        return r;
    }

    /** Slot 0 takes initial; every later slot is func(previous, current). */
    @Override
    public ShortCol eachPrior(short initial, DiadToShortFunction func) {
        MemoryShortCol r = new MemoryShortCol(size);
        for (int i = 0; i < size; i++) {
            // With subtraction as func, {1, 4, 9} gives {initial, -3, -5}, each later slot being
            // previous minus current.
            r.values[i] = i == 0 ? initial : func.map(values[i - 1], values[i]);
        }
        return r;
    }

    @Override
    public ShortCol eachPrior(DiadToShortFunction func) {
        // Seeding with the first item makes slot 0 repeat it.
        return size == 0 ? new MemoryShortCol(0) : eachPrior(values[0], func);
    }

    @Override
    public BooleanCol eachPrior(boolean initial, ShortPairPredicate f) {
        MemoryBooleanCol r = new MemoryBooleanCol(size);
        for (int i = 0; i < size; i++) {
            // Pairs items as eachPrior does, but yields one boolean per item.
            r.set(i, i == 0 ? initial : f.test(values[i - 1], values[i]));
        }
        return r;
    }

    @Override
    public ShortCol each(MonadToShortFunction func) {
        return map(func);
    }
}

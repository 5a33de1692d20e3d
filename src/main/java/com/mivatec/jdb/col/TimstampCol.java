/*
 * Declares the operations of a column of Timstamp values: indexed get and set, iteration through
 * select(), filtering, sorting, searching and reductions such as over, scan and eachPrior that
 * take caller-supplied functions. The default bodies take the type code and element width from
 * CType.TIMSTAMP and build equality, array conversion and constant mapping on select() and
 * map(MonadToTimstampFunction).
 */
package com.mivatec.jdb.col;

import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.database.Timstamp;
import com.mivatec.jdb.function.DiadToTimstampFunction;
import com.mivatec.jdb.function.MonadToTimstampFunction;
import com.mivatec.jdb.function.TimstampPairPredicate;
import com.mivatec.jdb.function.TimstampPredicate;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.iterator.TimstampIter;

public interface TimstampCol extends Col {

    // **************** Action methods *****************************
    TimstampIter select();

    @Override
    TimstampCol select(Locations locations);

    Locations select(final Locations locations, final TimstampPredicate pred);

    boolean addAll(TimstampIter iter);

    boolean addAll(TimstampCol col);

    @Override
    TimstampCol sort();

    @Override
    IntegerCol iasc();

    void set(int i, Timstamp v);

    Timstamp get(int i);

    Timstamp getUnchecked(int i);

    @Override
    void setType(short t);

    /**
     * @return the negative of the type number.
     */
    @Override
    default short getType() {
        // Java promotes the multiplication to at least int, so the cast narrows the negated type
        // number back to short.
        return (short) (-1 * CType.TIMSTAMP.getTypeNum());
    }

    @Override
    default short getSizeInBytes() {
        return CType.TIMSTAMP.getSizeInBytes();
    }

    /**
     * Utility function to check equality that works for null at positions
     *
     * @return whether the columns are of the same length and type and contain equal objects accepting that nulls are equal.
     */
    static boolean isEquals(TimstampCol a, TimstampCol b) {
        // Comparing sizes first returns false for unequal lengths without creating any iterator,
        // which keeps the check cheap for mismatched columns.
        if (a.size() != b.size()) {
            return false;
        }
        // Because && short-circuits, the element walk in TimstampIter.isEquals only runs when both
        // type codes match.
        return a.getType() == b.getType() && TimstampIter.isEquals(a.select(), b.select());
    }

    // **************** Functional methods *****************************

    Timstamp max();

    Timstamp min();

    Timstamp first();

    Timstamp last();

    boolean contains(TimstampCol y);

    boolean contains(Timstamp y);

    IntegerCol find(TimstampCol y);

    int find(Timstamp y);

    int bin(Timstamp y);

    int binr(Timstamp y);

    default Timstamp[] toTimstampArray() {
        // The array is sized from size() before iterating, so select() must yield exactly that
        // many values: extras overflow the array and a shortfall leaves trailing nulls.
        Timstamp[] r = new Timstamp[size()];
        TimstampIter si = select();
        int i = 0;
        while (si.hasNext()) {
            // Each slot receives the Timstamp reference returned by nextTimstamp, in iteration
            // order.
            r[i++] = si.nextTimstamp();
        }
        return r;
    }

    TimstampCol map(TimstampCol col, DiadToTimstampFunction func);

    TimstampCol map(MonadToTimstampFunction func);

    default TimstampCol map(Timstamp y) {
        // The lambda ignores its argument and returns the captured y, so every value the
        // single-function map produces is that same Timstamp reference.
        return map(a -> y);
    }

    Timstamp over(Timstamp initial, DiadToTimstampFunction func);

    Timstamp over(DiadToTimstampFunction func);

    TimstampCol scan(Timstamp initial, DiadToTimstampFunction func);

    TimstampCol scan(DiadToTimstampFunction func);

    TimstampCol eachPrior(Timstamp initial, DiadToTimstampFunction func);

    TimstampCol eachPrior(DiadToTimstampFunction func);

    BooleanCol eachPrior(boolean initial, TimstampPairPredicate f);

    TimstampCol each(MonadToTimstampFunction func);

}

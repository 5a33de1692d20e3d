/*
 * Declares the operations of a column of Timespan values: indexed get and set, iteration through
 * select(), filtering, sorting, searching and reductions such as over, scan and eachPrior that
 * take caller-supplied functions. The default bodies take the type code and element width from
 * CType.TIMESPAN and build equality, array conversion and constant mapping on select() and
 * map(MonadToTimespanFunction).
 */
package com.mivatec.jdb.col;

import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.database.Timespan;
import com.mivatec.jdb.function.DiadToTimespanFunction;
import com.mivatec.jdb.function.MonadToTimespanFunction;
import com.mivatec.jdb.function.TimespanPairPredicate;
import com.mivatec.jdb.function.TimespanPredicate;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.iterator.TimespanIter;

public interface TimespanCol extends Col {

    // **************** Action methods *****************************
    TimespanIter select();

    @Override
    TimespanCol select(Locations locations);

    Locations select(final Locations locations, final TimespanPredicate pred);

    boolean addAll(TimespanIter iter);

    boolean addAll(TimespanCol col);

    @Override
    TimespanCol sort();

    @Override
    IntegerCol iasc();

    void set(int i, Timespan v);

    Timespan get(int i);

    Timespan getUnchecked(int i);

    @Override
    void setType(short t);

    /**
     * @return the negative of the type number.
     */
    @Override
    default short getType() {
        // Java promotes the multiplication to at least int, so the cast narrows the negated type
        // number back to short.
        return (short) (-1 * CType.TIMESPAN.getTypeNum());
    }

    @Override
    default short getSizeInBytes() {
        return CType.TIMESPAN.getSizeInBytes();
    }

    /**
     * Utility function to check equality that works for null at positions
     *
     * @return whether the columns are of the same length and type and contain equal objects accepting that nulls are equal.
     */
    static boolean isEquals(TimespanCol a, TimespanCol b) {
        // Comparing sizes first returns false for unequal lengths without creating any iterator,
        // which keeps the check cheap for mismatched columns.
        if (a.size() != b.size()) {
            return false;
        }
        // Because && short-circuits, the element walk in TimespanIter.isEquals only runs when both
        // type codes match.
        return a.getType() == b.getType() && TimespanIter.isEquals(a.select(), b.select());
    }

    // **************** Functional methods *****************************

    Timespan max();

    Timespan min();

    Timespan first();

    Timespan last();

    boolean contains(TimespanCol y);

    boolean contains(Timespan y);

    IntegerCol find(TimespanCol y);

    int find(Timespan y);

    int bin(Timespan y);

    int binr(Timespan y);

    default Timespan[] toTimespanArray() {
        // The array is sized from size() before iterating, so select() must yield exactly that
        // many values: extras overflow the array and a shortfall leaves trailing nulls.
        Timespan[] r = new Timespan[size()];
        TimespanIter si = select();
        int i = 0;
        while (si.hasNext()) {
            // Each slot receives the Timespan reference returned by nextTimespan, in iteration
            // order.
            r[i++] = si.nextTimespan();
        }
        return r;
    }

    TimespanCol map(TimespanCol col, DiadToTimespanFunction func);

    TimespanCol map(MonadToTimespanFunction func);

    default TimespanCol map(Timespan y) {
        // The lambda ignores its argument and returns the captured y, so every value the
        // single-function map produces is that same Timespan reference.
        return map(a -> y);
    }

    Timespan over(Timespan initial, DiadToTimespanFunction func);

    Timespan over(DiadToTimespanFunction func);

    TimespanCol scan(Timespan initial, DiadToTimespanFunction func);

    TimespanCol scan(DiadToTimespanFunction func);

    TimespanCol eachPrior(Timespan initial, DiadToTimespanFunction func);

    TimespanCol eachPrior(DiadToTimespanFunction func);

    BooleanCol eachPrior(boolean initial, TimespanPairPredicate f);

    TimespanCol each(MonadToTimespanFunction func);

}

/*
 * Declares the operations of a column of Time values: indexed get and set, iteration through
 * select(), filtering, sorting, searching and reductions such as over, scan and eachPrior that
 * take caller-supplied functions. The default bodies take the type code and element width from
 * CType.TIME and build equality, array conversion and constant mapping on select() and
 * map(MonadToTimeFunction).
 */
package com.mivatec.jdb.col;

import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.database.Time;
import com.mivatec.jdb.function.DiadToTimeFunction;
import com.mivatec.jdb.function.MonadToTimeFunction;
import com.mivatec.jdb.function.TimePairPredicate;
import com.mivatec.jdb.function.TimePredicate;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.iterator.TimeIter;

public interface TimeCol extends Col {

    // **************** Action methods *****************************
    TimeIter select();

    @Override
    TimeCol select(Locations locations);

    Locations select(final Locations locations, final TimePredicate pred);

    boolean addAll(TimeIter iter);

    boolean addAll(TimeCol col);

    @Override
    TimeCol sort();

    @Override
    IntegerCol iasc();

    void set(int i, Time v);

    Time get(int i);

    Time getUnchecked(int i);

    @Override
    void setType(short t);

    /**
     * @return the negative of the type number.
     */
    @Override
    default short getType() {
        // Java promotes the multiplication to at least int, so the cast narrows the negated type
        // number back to short.
        return (short) (-1 * CType.TIME.getTypeNum());
    }

    @Override
    default short getSizeInBytes() {
        return CType.TIME.getSizeInBytes();
    }

    /**
     * Utility function to check equality that works for null at positions
     *
     * @return whether the columns are of the same length and type and contain equal objects accepting that nulls are equal.
     */
    static boolean isEquals(TimeCol a, TimeCol b) {
        // Comparing sizes first returns false for unequal lengths without creating any iterator.
        if (a.size() != b.size()) {
            return false;
        }
        // Because && short-circuits, the element walk in TimeIter.isEquals only runs when both
        // type codes match.
        return a.getType() == b.getType() && TimeIter.isEquals(a.select(), b.select());
    }

    // **************** Functional methods *****************************

    Time max();

    Time min();

    Time first();

    Time last();

    boolean contains(TimeCol y);

    boolean contains(Time y);

    IntegerCol find(TimeCol y);

    int find(Time y);

    int bin(Time y);

    int binr(Time y);

    default Time[] toTimeArray() {
        // The array is sized from size() before iterating, so select() must yield exactly that
        // many values: extras overflow the array and a shortfall leaves trailing nulls.
        Time[] r = new Time[size()];
        TimeIter si = select();
        int i = 0;
        while (si.hasNext()) {
            r[i++] = si.nextTime();
        }
        return r;
    }

    TimeCol map(TimeCol col, DiadToTimeFunction func);

    TimeCol map(MonadToTimeFunction func);

    default TimeCol map(Time y) {
        // The lambda ignores its argument and returns the captured y, so every value the
        // single-function map produces is that same Time reference.
        return map(a -> y);
    }

    Time over(Time initial, DiadToTimeFunction func);

    Time over(DiadToTimeFunction func);

    TimeCol scan(Time initial, DiadToTimeFunction func);

    TimeCol scan(DiadToTimeFunction func);

    TimeCol eachPrior(Time initial, DiadToTimeFunction func);

    TimeCol eachPrior(DiadToTimeFunction func);

    BooleanCol eachPrior(boolean initial, TimePairPredicate f);

    TimeCol each(MonadToTimeFunction func);

}

/*
 * Declares a column of long values on top of Col, also used for the long-backed temporal types.
 * ColProvider.getInMemory makes a MemoryLongCol for LONG, TIMSTAMP and TIMESPAN and tags it with
 * the negated atom number. It adds typed access, selection by locations or by a long predicate,
 * appending, and reductions and maps.
 */
package com.mivatec.jdb.col;

import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.function.DiadToLongFunction;
import com.mivatec.jdb.function.MonadToLongFunction;
import com.mivatec.jdb.function.LongPairPredicate;
import com.mivatec.jdb.function.LongPredicate;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.iterator.LongIter;

public interface LongCol extends Col {

    // **************** Action methods *****************************
    LongIter select();

    @Override
    LongCol select(Locations locations);

    Locations select(final Locations locations, final LongPredicate pred);

    boolean addAll(LongIter iter);

    boolean addAll(LongCol col);

    void set(int i, long v);

    long get(int i);

    long getUnchecked(int i);

    @Override
    void setType(short t);

    @Override
    default short getSizeInBytes() {
        // Eight bytes, the CType width of a q long.
        return CType.LONG.getSizeInBytes();
    }

    /**
     * Utility function to check equality that works for null at positions
     *
     * @return whether the columns are of the same length and type and contain equal objects accepting that nulls are equal.
     */
    static boolean isEquals(LongCol a, LongCol b) {
        if (a.size() != b.size()) {
            return false;
        }
        // A timestamp column (type 12) and a timespan column (type 16) with equal nanosecond
        // values fail here on the type test alone.
        return a.getType() == b.getType() && LongIter.isEquals(a.select(), b.select());
    }

    // **************** Functional methods *****************************

    long max();

    long min();

    long first();

    long last();

    boolean contains(LongCol y);

    boolean contains(long y);

    IntegerCol find(LongCol y);

    int find(long y);

    int bin(long y);

    int binr(long y);

    LongCol map(LongCol col, DiadToLongFunction func);

    LongCol map(MonadToLongFunction func);

    long over(long initial, DiadToLongFunction func);

    long over(DiadToLongFunction func);

    LongCol scan(long initial, DiadToLongFunction func);

    LongCol scan(DiadToLongFunction func);

    LongCol eachPrior(long initial, DiadToLongFunction func);

    LongCol eachPrior(DiadToLongFunction func);

    /**
     * Unlike the other two eachPrior overloads, this one takes a pair predicate and returns a
     * BooleanCol.
     */
    BooleanCol eachPrior(boolean initial, LongPairPredicate f);

    LongCol each(MonadToLongFunction func);

}

/*
 * Declares a column of int values on top of Col, which also carries the int-backed temporal types.
 * ColProvider.getInMemory builds a MemoryIntegerCol for INTEGER, MONTH, DT, MINUTE, SECOND and
 * TIME and tags it with the negated atom number, so a date column reports type 14. Besides typed
 * access, selection, appending and reductions, it is the result type of Col.iasc and of find over
 * a column.
 */
package com.mivatec.jdb.col;

import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.function.DiadToIntegerFunction;
import com.mivatec.jdb.function.MonadToIntegerFunction;
import com.mivatec.jdb.function.IntegerPairPredicate;
import com.mivatec.jdb.function.IntegerPredicate;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.iterator.IntegerIter;

public interface IntegerCol extends Col {

    // **************** Action methods *****************************
    IntegerIter select();

    @Override
    IntegerCol select(Locations locations);

    Locations select(final Locations locations, final IntegerPredicate pred);

    boolean addAll(IntegerIter iter);

    boolean addAll(IntegerCol col);

    void set(int i, int v);

    int get(int i);

    int getUnchecked(int i);

    /**
     * getInMemory calls this with the positive list number, such as 17 for MINUTE from atom number
     * -17.
     */
    @Override
    void setType(short t);

    @Override
    default short getSizeInBytes() {
        return CType.INTEGER.getSizeInBytes();
    }

    /**
     * Utility function to check equality that works for null at positions
     *
     * @return whether the columns are of the same length and type and contain equal objects accepting that nulls are equal.
     */
    static boolean isEquals(IntegerCol a, IntegerCol b) {
        if (a.size() != b.size()) {
            return false;
        }
        // Since getType is compared, a date column and an int column holding the same day counts
        // are not equal.
        return a.getType() == b.getType() && IntegerIter.isEquals(a.select(), b.select());
    }

    // **************** Functional methods *****************************

    int max();

    int min();

    int first();

    int last();

    boolean contains(IntegerCol y);

    boolean contains(int y);

    IntegerCol find(IntegerCol y);

    int find(int y);

    int bin(int y);

    int binr(int y);

    IntegerCol map(IntegerCol col, DiadToIntegerFunction func);

    IntegerCol map(MonadToIntegerFunction func);

    int over(int initial, DiadToIntegerFunction func);

    int over(DiadToIntegerFunction func);

    IntegerCol scan(int initial, DiadToIntegerFunction func);

    IntegerCol scan(DiadToIntegerFunction func);

    IntegerCol eachPrior(int initial, DiadToIntegerFunction func);

    IntegerCol eachPrior(DiadToIntegerFunction func);

    /**
     * Unlike the other two eachPrior overloads, this one takes a pair predicate and returns a
     * BooleanCol.
     */
    BooleanCol eachPrior(boolean initial, IntegerPairPredicate f);

    IntegerCol each(MonadToIntegerFunction func);

}

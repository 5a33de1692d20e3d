/*
 * Declares the operations of a column of short values: indexed get and set, iteration through
 * select(), filtering, sorting, searching and reductions such as over, scan and eachPrior that
 * take caller-supplied functions. The default bodies take the type code and element width from
 * CType.SHORT and build equality, array conversion and constant mapping on select() and
 * map(MonadToShortFunction).
 */
package com.mivatec.jdb.col;

import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.function.DiadToShortFunction;
import com.mivatec.jdb.function.MonadToShortFunction;
import com.mivatec.jdb.function.ShortPairPredicate;
import com.mivatec.jdb.function.ShortPredicate;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.iterator.ShortIter;

public interface ShortCol extends Col {

    // **************** Action methods *****************************
    ShortIter select();

    @Override
    ShortCol select(Locations locations);

    Locations select(final Locations locations, final ShortPredicate pred);

    boolean addAll(ShortIter iter);

    boolean addAll(ShortCol col);

    @Override
    ShortCol sort();

    @Override
    IntegerCol iasc();

    void set(int i, short v);

    short get(int i);

    short getUnchecked(int i);

    @Override
    void setType(short t);

    /**
     * @return the negative of the type number.
     */
    @Override
    default short getType() {
        // Java promotes the multiplication to at least int, so the cast narrows the negated type
        // number back to short.
        return (short) (-1 * CType.SHORT.getTypeNum());
    }

    @Override
    default short getSizeInBytes() {
        return CType.SHORT.getSizeInBytes();
    }

    /**
     * Utility function to check equality that works for null at positions
     *
     * @return whether the columns are of the same length and type and contain equal objects accepting that nulls are equal.
     */
    static boolean isEquals(ShortCol a, ShortCol b) {
        // Comparing sizes first returns false for unequal lengths without creating any iterator.
        if (a.size() != b.size()) {
            return false;
        }
        // Because && short-circuits, the element walk in ShortIter.isEquals only runs when both
        // type codes match.
        return a.getType() == b.getType() && ShortIter.isEquals(a.select(), b.select());
    }

    // **************** Functional methods *****************************

    short max();

    short min();

    short first();

    short last();

    boolean contains(ShortCol y);

    boolean contains(short y);

    IntegerCol find(ShortCol y);

    int find(short y);

    int bin(short y);

    int binr(short y);

    default Short[] toShortArray() {
        // The array is sized from size() before iterating, so select() must yield exactly that
        // many values: extras overflow the array and a shortfall leaves trailing nulls.
        Short[] r = new Short[size()];
        ShortIter si = select();
        int i = 0;
        while (si.hasNext()) {
            r[i++] = si.nextShort();
        }
        return r;
    }

    ShortCol map(ShortCol col, DiadToShortFunction func);

    ShortCol map(MonadToShortFunction func);

    default ShortCol map(short y) {
        // The lambda ignores its argument and returns the captured y, so every value the
        // single-function map produces is y.
        return map(a -> y);
    }

    short over(short initial, DiadToShortFunction func);

    short over(DiadToShortFunction func);

    ShortCol scan(short initial, DiadToShortFunction func);

    ShortCol scan(DiadToShortFunction func);

    ShortCol eachPrior(short initial, DiadToShortFunction func);

    ShortCol eachPrior(DiadToShortFunction func);

    BooleanCol eachPrior(boolean initial, ShortPairPredicate f);

    ShortCol each(MonadToShortFunction func);

}

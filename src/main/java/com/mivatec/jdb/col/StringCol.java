/*
 * Declares the operations of a column of String values: indexed get and set, iteration through
 * select(), filtering, sorting, searching and reductions such as over, scan and eachPrior that
 * take caller-supplied functions. The default bodies take the type code and element width from
 * CType.STRING and build equality, array conversion and constant mapping on select() and
 * map(MonadToStringFunction).
 */
package com.mivatec.jdb.col;

import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.function.DiadToStringFunction;
import com.mivatec.jdb.function.MonadToStringFunction;
import com.mivatec.jdb.function.StringPairPredicate;
import com.mivatec.jdb.function.StringPredicate;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.iterator.StringIter;

public interface StringCol extends Col {

    // **************** Action methods *****************************
    StringIter select();

    @Override
    StringCol select(Locations locations);

    Locations select(final Locations locations, final StringPredicate pred);

    boolean addAll(StringIter iter);

    boolean addAll(StringCol col);

    @Override
    StringCol sort();

    @Override
    IntegerCol iasc();

    void set(int i, String v);

    String get(int i);

    String getUnchecked(int i);

    @Override
    void setType(short t);

    /**
     * @return the negative of the type number.
     */
    @Override
    default short getType() {
        // Java promotes the multiplication to at least int, so the cast narrows the negated type
        // number back to short.
        return (short) (-1 * CType.STRING.getTypeNum());
    }

    @Override
    default short getSizeInBytes() {
        return CType.STRING.getSizeInBytes();
    }

    /**
     * Utility function to check equality that works for null at positions
     *
     * @return whether the columns are of the same length and type and contain equal objects accepting that nulls are equal.
     */
    static boolean isEquals(StringCol a, StringCol b) {
        // Comparing sizes first returns false for unequal lengths without creating any iterator.
        if (a.size() != b.size()) {
            return false;
        }
        // Because && short-circuits, the element walk in StringIter.isEquals only runs when both
        // type codes match.
        return a.getType() == b.getType() && StringIter.isEquals(a.select(), b.select());
    }

    // **************** Functional methods *****************************

    String max();

    String min();

    String first();

    String last();

    boolean contains(StringCol y);

    boolean contains(String y);

    IntegerCol find(StringCol y);

    int find(String y);

    int bin(String y);

    int binr(String y);

    default String[] toStringArray() {
        // The array is sized from size() before iterating, so select() must yield exactly that
        // many values: extras overflow the array and a shortfall leaves trailing nulls.
        String[] r = new String[size()];
        StringIter si = select();
        int i = 0;
        while (si.hasNext()) {
            r[i++] = si.nextString();
        }
        return r;
    }

    StringCol map(StringCol col, DiadToStringFunction func);

    StringCol map(MonadToStringFunction func);

    default StringCol map(String y) {
        // The lambda ignores its argument and returns the captured y, so every value the
        // single-function map produces is that same String reference.
        return map(a -> y);
    }

    String over(String initial, DiadToStringFunction func);

    String over(DiadToStringFunction func);

    StringCol scan(String initial, DiadToStringFunction func);

    StringCol scan(DiadToStringFunction func);

    StringCol eachPrior(String initial, DiadToStringFunction func);

    StringCol eachPrior(DiadToStringFunction func);

    BooleanCol eachPrior(boolean initial, StringPairPredicate f);

    StringCol each(MonadToStringFunction func);

}

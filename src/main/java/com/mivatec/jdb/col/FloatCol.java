/*
 * Declares a column of float values, q's real, on top of Col: typed get and set by index,
 * selection by locations or by a float predicate, appending, and reductions and maps. The default
 * width and the static equality check are its only code. ColProvider.getInMemory hands out a
 * MemoryFloatCol for CType.FLOAT without retagging its type.
 */
package com.mivatec.jdb.col;

import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.function.DiadToFloatFunction;
import com.mivatec.jdb.function.MonadToFloatFunction;
import com.mivatec.jdb.function.FloatPairPredicate;
import com.mivatec.jdb.function.FloatPredicate;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.iterator.FloatIter;

public interface FloatCol extends Col {

    // **************** Action methods *****************************
    FloatIter select();

    /**
     * Returns a float column, so the element type is kept when Col.sort selects the ascending
     * positions.
     */
    @Override
    FloatCol select(Locations locations);

    Locations select(final Locations locations, final FloatPredicate pred);

    boolean addAll(FloatIter iter);

    boolean addAll(FloatCol col);

    void set(int i, float v);

    float get(int i);

    float getUnchecked(int i);

    @Override
    void setType(short t);

    @Override
    default short getSizeInBytes() {
        // Four bytes, CType's width for a q real.
        return CType.FLOAT.getSizeInBytes();
    }

    /**
     * Utility function to check equality that works for null at positions
     *
     * @return whether the columns are of the same length and type and contain equal objects accepting that nulls are equal.
     */
    static boolean isEquals(FloatCol a, FloatCol b) {
        // Sizes go first, so lengths 5 and 6 give false before any iterator is made.
        if (a.size() != b.size()) {
            return false;
        }
        // Types are compared before FloatIter.isEquals, so columns with equal values but different
        // type numbers are not equal.
        return a.getType() == b.getType() && FloatIter.isEquals(a.select(), b.select());
    }

    // **************** Functional methods *****************************

    float max();

    float min();

    float first();

    float last();

    boolean contains(FloatCol y);

    boolean contains(float y);

    IntegerCol find(FloatCol y);

    int find(float y);

    int bin(float y);

    int binr(float y);

    FloatCol map(FloatCol col, DiadToFloatFunction func);

    FloatCol map(MonadToFloatFunction func);

    float over(float initial, DiadToFloatFunction func);

    float over(DiadToFloatFunction func);

    FloatCol scan(float initial, DiadToFloatFunction func);

    FloatCol scan(DiadToFloatFunction func);

    FloatCol eachPrior(float initial, DiadToFloatFunction func);

    FloatCol eachPrior(DiadToFloatFunction func);

    BooleanCol eachPrior(boolean initial, FloatPairPredicate f);

    FloatCol each(MonadToFloatFunction func);

}

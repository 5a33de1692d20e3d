/*
 * Declares a column of char values on top of Col: typed get and set by index, selection by
 * locations or by a char predicate, appending from an iterator or another column, and reductions
 * and maps over the values. Its only code is the default width and the static equality check.
 * ColProvider.toCharacterCol fills a MemoryCharacterCol through this interface, one char of the
 * string per index.
 */
package com.mivatec.jdb.col;

import com.mivatec.jdb.database.CType;
import com.mivatec.jdb.function.DiadToCharacterFunction;
import com.mivatec.jdb.function.MonadToCharacterFunction;
import com.mivatec.jdb.function.CharacterPairPredicate;
import com.mivatec.jdb.function.CharacterPredicate;
import com.mivatec.jdb.iterator.Locations;
import com.mivatec.jdb.iterator.CharacterIter;

public interface CharacterCol extends Col {

    // **************** Action methods *****************************
    CharacterIter select();

    /**
     * Narrows Col.select so callers keep a char column; Col.sort calls it with
     * ColProvider.ascending(this).
     */
    @Override
    CharacterCol select(Locations locations);

    Locations select(final Locations locations, final CharacterPredicate pred);

    boolean addAll(CharacterIter iter);

    boolean addAll(CharacterCol col);

    void set(int i, char v);

    char get(int i);

    char getUnchecked(int i);

    @Override
    void setType(short t);

    @Override
    default short getSizeInBytes() {
        return CType.CHARACTER.getSizeInBytes();
    }

    /**
     * Utility function to check equality that works for null at positions
     *
     * @return whether the columns are of the same length and type and contain equal objects accepting that nulls are equal.
     */
    static boolean isEquals(CharacterCol a, CharacterCol b) {
        // Sizes are compared first, so columns of lengths 3 and 4 give false before any iterator
        // is made.
        if (a.size() != b.size()) {
            return false;
        }
        // The && skips select() when the types differ; otherwise CharacterIter.isEquals checks
        // sizes again and walks both iterators value by value.
        return a.getType() == b.getType() && CharacterIter.isEquals(a.select(), b.select());
    }

    // **************** Functional methods *****************************

    char max();

    char min();

    char first();

    char last();

    boolean contains(CharacterCol y);

    boolean contains(char y);

    IntegerCol find(CharacterCol y);

    int find(char y);

    int bin(char y);

    int binr(char y);

    CharacterCol map(CharacterCol col, DiadToCharacterFunction func);

    CharacterCol map(MonadToCharacterFunction func);

    char over(char initial, DiadToCharacterFunction func);

    char over(DiadToCharacterFunction func);

    CharacterCol scan(char initial, DiadToCharacterFunction func);

    CharacterCol scan(DiadToCharacterFunction func);

    CharacterCol eachPrior(char initial, DiadToCharacterFunction func);

    CharacterCol eachPrior(DiadToCharacterFunction func);

    BooleanCol eachPrior(boolean initial, CharacterPairPredicate f);

    CharacterCol each(MonadToCharacterFunction func);

}

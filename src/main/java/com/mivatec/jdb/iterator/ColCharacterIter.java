/*
 * Yields the chars of a column at each position of a Locations, in its order; ColIter supplies
 * hasNext, reset and size.
 */
package com.mivatec.jdb.iterator;

import com.mivatec.jdb.col.CharacterCol;

public class ColCharacterIter extends ColIter implements CharacterIter {

    private final CharacterCol col;

    public ColCharacterIter(CharacterCol col, Locations locations) {
        super(locations);
        this.col = col;
    }

    @Override
    public char nextCharacter() {
        return col.getUnchecked(locations.nextInteger());
    }
}

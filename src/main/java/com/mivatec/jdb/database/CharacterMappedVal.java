package com.mivatec.jdb.database;

/**
 * An atom stored as a char, so it can live in a char column.
 */
public interface CharacterMappedVal {
    char getCharacter();

    /** @return the negative atom type number. */
    short getType();
}

package com.mivatec.jdb.iterator;

import java.util.Objects;

/**
 * Walks char values once; reset starts the walk again.
 */
public interface CharacterIter {

    boolean hasNext();

    char nextCharacter();

    void reset();

    int size();

    /**
     * @return whether both iterators hold the same values in the same order; both are walked.
     */
    static boolean isEquals(CharacterIter a, CharacterIter b) {
        if (a.size() != b.size()) {
            return false;
        }
        while (a.hasNext() && b.hasNext()) {
            if (!Objects.equals(a.nextCharacter(), b.nextCharacter())) {
                return false;
            }
        }
        return true;
    }
}

package com.mivatec.jdb.iterator;

import java.util.Objects;

/**
 * Walks short values once; reset starts the walk again.
 */
public interface ShortIter {

    boolean hasNext();

    short nextShort();

    void reset();

    int size();

    /**
     * @return whether both iterators hold the same values in the same order; both are walked.
     */
    static boolean isEquals(ShortIter a, ShortIter b) {
        if (a.size() != b.size()) {
            return false;
        }
        while (a.hasNext() && b.hasNext()) {
            if (!Objects.equals(a.nextShort(), b.nextShort())) {
                return false;
            }
        }
        return true;
    }
}

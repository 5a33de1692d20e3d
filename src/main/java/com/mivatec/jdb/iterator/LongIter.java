package com.mivatec.jdb.iterator;

import java.util.Objects;

/**
 * Walks long values once; reset starts the walk again.
 */
public interface LongIter {

    boolean hasNext();

    long nextLong();

    void reset();

    int size();

    /**
     * @return whether both iterators hold the same values in the same order; both are walked.
     */
    static boolean isEquals(LongIter a, LongIter b) {
        if (a.size() != b.size()) {
            return false;
        }
        while (a.hasNext() && b.hasNext()) {
            if (!Objects.equals(a.nextLong(), b.nextLong())) {
                return false;
            }
        }
        return true;
    }
}

package com.mivatec.jdb.iterator;

import java.util.Objects;

/**
 * Walks float values once; reset starts the walk again.
 */
public interface FloatIter {

    boolean hasNext();

    float nextFloat();

    void reset();

    int size();

    /**
     * @return whether both iterators hold the same values in the same order; both are walked.
     */
    static boolean isEquals(FloatIter a, FloatIter b) {
        if (a.size() != b.size()) {
            return false;
        }
        while (a.hasNext() && b.hasNext()) {
            if (!Objects.equals(a.nextFloat(), b.nextFloat())) {
                return false;
            }
        }
        return true;
    }
}

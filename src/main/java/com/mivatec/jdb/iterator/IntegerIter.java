package com.mivatec.jdb.iterator;

import java.util.Objects;

/**
 * Walks int values once; reset starts the walk again.
 */
public interface IntegerIter {

    boolean hasNext();

    int nextInteger();

    void reset();

    int size();

    /**
     * @return whether both iterators hold the same values in the same order; both are walked.
     */
    static boolean isEquals(IntegerIter a, IntegerIter b) {
        if (a.size() != b.size()) {
            return false;
        }
        while (a.hasNext() && b.hasNext()) {
            if (!Objects.equals(a.nextInteger(), b.nextInteger())) {
                return false;
            }
        }
        return true;
    }
}

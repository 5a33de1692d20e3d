package com.mivatec.jdb.iterator;

import java.util.Objects;

/**
 * Walks symbol values once; reset starts the walk again.
 */
public interface StringIter {

    boolean hasNext();

    String nextString();

    void reset();

    int size();

    /**
     * @return whether both iterators hold the same values in the same order; both are walked.
     */
    static boolean isEquals(StringIter a, StringIter b) {
        if (a.size() != b.size()) {
            return false;
        }
        while (a.hasNext() && b.hasNext()) {
            if (!Objects.equals(a.nextString(), b.nextString())) {
                return false;
            }
        }
        return true;
    }
}

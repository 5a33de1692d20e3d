package com.mivatec.jdb.iterator;

import com.mivatec.jdb.database.Timstamp;

import java.util.Objects;

/**
 * Walks timestamp values once; reset starts the walk again.
 */
public interface TimstampIter {

    boolean hasNext();

    Timstamp nextTimstamp();

    void reset();

    int size();

    /**
     * @return whether both iterators hold the same values in the same order; both are walked.
     */
    static boolean isEquals(TimstampIter a, TimstampIter b) {
        if (a.size() != b.size()) {
            return false;
        }
        while (a.hasNext() && b.hasNext()) {
            if (!Objects.equals(a.nextTimstamp(), b.nextTimstamp())) {
                return false;
            }
        }
        return true;
    }
}

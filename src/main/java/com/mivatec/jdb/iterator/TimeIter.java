package com.mivatec.jdb.iterator;

import com.mivatec.jdb.database.Time;

import java.util.Objects;

/**
 * Walks time values once; reset starts the walk again.
 */
public interface TimeIter {

    boolean hasNext();

    Time nextTime();

    void reset();

    int size();

    /**
     * @return whether both iterators hold the same values in the same order; both are walked.
     */
    static boolean isEquals(TimeIter a, TimeIter b) {
        if (a.size() != b.size()) {
            return false;
        }
        while (a.hasNext() && b.hasNext()) {
            if (!Objects.equals(a.nextTime(), b.nextTime())) {
                return false;
            }
        }
        return true;
    }
}

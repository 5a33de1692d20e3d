package com.mivatec.jdb.iterator;

import com.mivatec.jdb.database.Timespan;

import java.util.Objects;

/**
 * Walks timespan values once; reset starts the walk again.
 */
public interface TimespanIter {

    boolean hasNext();

    Timespan nextTimespan();

    void reset();

    int size();

    /**
     * @return whether both iterators hold the same values in the same order; both are walked.
     */
    static boolean isEquals(TimespanIter a, TimespanIter b) {
        if (a.size() != b.size()) {
            return false;
        }
        while (a.hasNext() && b.hasNext()) {
            if (!Objects.equals(a.nextTimespan(), b.nextTimespan())) {
                return false;
            }
        }
        return true;
    }
}

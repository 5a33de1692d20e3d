/*
 * Builds LongPredicate tests on long values: equality, the four one-sided comparisons, an
 * inclusive range and membership in a LongCol. The factory methods first catch bounds at the ends
 * of the long range and an empty column, and return the shared TRUE or FALSE instance instead of a
 * comparison object. Otherwise they build one of the nested Lombok @Data classes.
 */
package com.mivatec.jdb.predicate;

import com.mivatec.jdb.col.LongCol;
import com.mivatec.jdb.function.LongPredicate;

import lombok.Data;

public class LongPredicates {

    /**
     * Shared instances returned by the shortcut branches below, so an always-true or always-false
     * test allocates nothing.
     */
    public static LongPredicate TRUE = new TrueLongPredicate();
    public static LongPredicate FALSE = new FalseLongPredicate();

    public static LongPredicate equal(long value) {
        return new EqualsLongPredicate(value);
    }

    public static LongPredicate lessThan(long upperBound) {
        // No long is below Long.MIN_VALUE, so nothing can match.
        if(upperBound == Long.MIN_VALUE) {
            return FALSE;
        }
        return new LessThanLongPredicate(upperBound);
    }

    public static LongPredicate lessThanOrEqual(long upperBound) {
        // Every long is at most Long.MAX_VALUE, so this test would always pass.
        if(upperBound == Long.MAX_VALUE) {
            return TRUE;
        }
        return new LessThanOrEqualLongPredicate(upperBound);
    }

    public static LongPredicate greaterThan(long lowerBound) {
        // No long exceeds Long.MAX_VALUE, so nothing can match.
        if(lowerBound == Long.MAX_VALUE) {
            return FALSE;
        }
        return new GreaterThanLongPredicate(lowerBound);
    }

    public static LongPredicate in(LongCol longCol) {
        // An empty column contains nothing, so the predicate could never pass and LongCol.contains
        // is never called.
        if(longCol.size() == 0) {
            return FALSE;
        }
        return new InLongPredicate(longCol);
    }


    public static LongPredicate greaterThanOrEqual(long lowerBound) {
        // Every long is at least Long.MIN_VALUE.
        if(lowerBound == Long.MIN_VALUE) {
            return TRUE;
        }
        return new GreaterThanOrEqualLongPredicate(lowerBound);
    }

    /**
     * Both bounds are inclusive. An open end collapses to a one-sided test, and two open ends
     * chain down to TRUE: between(Long.MIN_VALUE, Long.MAX_VALUE) calls
     * lessThanOrEqual(Long.MAX_VALUE), which returns TRUE. The order of the bounds is not checked,
     * so between(5, 3) builds a BetweenLongPredicate whose test returns false for every value.
     */
    public static LongPredicate between(long lowerBound, long upperBound) {
        if(lowerBound == Long.MIN_VALUE) {
            return lessThanOrEqual(upperBound);
        }
        if(upperBound == Long.MAX_VALUE) {
            return greaterThanOrEqual(lowerBound);
        }
        return new BetweenLongPredicate(lowerBound, upperBound);
    }

    private static class TrueLongPredicate implements LongPredicate {
        @Override public boolean test(long value) {
            return true;
        }
        @Override
        public String toString() {
            return "LongPredicates.TrueLongPredicate()";
        }
    }

    private static class FalseLongPredicate implements LongPredicate {
        @Override public boolean test(long value) {
            return false;
        }
        @Override
        public String toString() {
            return "LongPredicates.FalseLongPredicate()";
        }
    }

    @Data
    public static class BetweenLongPredicate implements LongPredicate {
        private final long lowerBound;
        private final long upperBound;

        @Override
        public boolean test(long value) {
            return value >= lowerBound && value <= upperBound;
        }
    }

    @Data
    public static class EqualsLongPredicate implements LongPredicate {
        private final long v;


        @Override
        public boolean test(long value) {
            return value == v;
        }
    }

    @Data
    public static class LessThanLongPredicate implements LongPredicate {
        private final long upperBound;

        @Override
        public boolean test(long value) {
            return value < upperBound;
        }


    }

    @Data
    public static class LessThanOrEqualLongPredicate implements LongPredicate {
        private final long upperBound;

        @Override
        public boolean test(long value) {
            return value <= upperBound;
        }
    }

    @Data
    public static class GreaterThanLongPredicate implements LongPredicate {
        private final long lowerBound;

        @Override
        public boolean test(long value) {
            return value > lowerBound;
        }
    }

    @Data
    public static class GreaterThanOrEqualLongPredicate implements LongPredicate {
        private final long lowerBound;

        @Override
        public boolean test(long value) {
            return value >= lowerBound;
        }
    }

    @Data
    public static class InLongPredicate implements LongPredicate {
        private final LongCol longCol;

        @Override
        public boolean test(long value) {
            return longCol.contains(value);
        }
    }
}

/*
 * Builds float predicates from static factory methods; each returns a small immutable object whose
 * test compares its argument with stored bounds or asks a FloatCol whether it holds the value.
 * Before building anything, the factories check for bounds at the infinities and for empty
 * columns, and in those cases return the shared TRUE or FALSE instance, so a caller may get a
 * constant instead of the named class. between hands off to the one-sided factories when a bound
 * is infinite, and those may shortcut again. Any test built on <, <=, >, >= or == returns false
 * for a NaN argument.
 */
package com.mivatec.jdb.predicate;

import com.mivatec.jdb.col.FloatCol;
import com.mivatec.jdb.function.FloatPredicate;

import lombok.AllArgsConstructor;
import lombok.Data;

public class FloatPredicates {

	/**
	 * Shared predicate that matches every value; factories return it when a bound needs no
	 * comparison.
	 */
	public static FloatPredicate TRUE = new TrueFloatPredicate();

	/**
	 * Shared predicate that matches nothing; returned for unreachable bounds and empty columns.
	 */
	public static FloatPredicate FALSE = new FalseFloatPredicate();

	public static FloatPredicate equal(float v) {
		// There is no shortcut here: with ==, 0.0f and -0.0f match each other, and
		// equal(Float.NaN) never matches.
		return new EqualsFloatPredicate(v);
	}
	
	public static FloatPredicate lessThan(float upperBound) {
		// No float is below negative infinity, so the test could never pass and the shared FALSE
		// is returned instead.
		if(upperBound == Float.NEGATIVE_INFINITY)
			return FALSE;
		return new LessThanFloatPredicate(upperBound);
	}
	
	public static FloatPredicate lessThanOrEqual(float upperBound) {
		// Positive infinity is the top of the float order, so the shared TRUE is returned in place
		// of a comparison.
		if(upperBound == Float.POSITIVE_INFINITY)
			return TRUE;
		return new LessThanOrEqualFloatPredicate(upperBound);
	}

	public static FloatPredicate greaterThan(float lowerBound) {
		// No float is above positive infinity, so no value could pass.
		if(lowerBound == Float.POSITIVE_INFINITY)
			return FALSE;
		return new GreaterThanFloatPredicate(lowerBound);
	}
	
	/** value is in a specific list of float */
	public static FloatPredicate in(FloatCol floatCol) {
		// An empty column contains nothing, so FALSE is returned; a null column throws
		// NullPointerException here, before any predicate is built.
		if(floatCol.size() == 0)
			return FALSE;
		return new InFloatPredicate(floatCol);
	}
	
	public static FloatPredicate greaterThanOrEqual(float lowerBound) {
		// Negative infinity is the bottom of the float order, so the shared TRUE is returned.
		if(lowerBound == Float.NEGATIVE_INFINITY)
			return TRUE;
		return new GreaterThanOrEqualFloatPredicate(lowerBound);
	}

	public static FloatPredicate between(float lowerBound, float upperBound) {
		// Example: between(-inf, 7f) becomes lessThanOrEqual(7f), and between(-inf, +inf) falls
		// through to lessThanOrEqual(+inf) and so to TRUE.
		if(lowerBound == Float.NEGATIVE_INFINITY)
			return lessThanOrEqual(upperBound);
		if(upperBound == Float.POSITIVE_INFINITY)
			return greaterThanOrEqual(lowerBound);
		// The bounds are not checked against each other: between(5f, 2f) builds a predicate that
		// nothing passes.
		return new BetweenFloatPredicate(lowerBound, upperBound);
	}
	
	/**
	 * Singleton behind TRUE; its hand-written toString follows the same format as the
	 * Lombok-generated ones below.
	 */
	private static class TrueFloatPredicate implements FloatPredicate {
		@Override
		public boolean test(float v) {
			return true;
		}
		public String toString() {
			return "FloatPredicates.TrueFloatPredicate()";
		}
	}
	
	private static class FalseFloatPredicate implements FloatPredicate {
		@Override
		public boolean test(float v) {
			return false;
		}
		public String toString() {
			return "FloatPredicates.FalseFloatPredicate()";
		}
	}
	
	@AllArgsConstructor
	@Data
	public static class BetweenFloatPredicate implements FloatPredicate {
		@Override
		public boolean test(float value) {
			// Both ends are inclusive: with bounds 1 and 3, test(1f) and test(3f) are true and
			// test(3.5f) is false.
			return value >= lowerBound && value <= upperBound;
		}
		private final float lowerBound, upperBound;
	}
	
	@AllArgsConstructor
	@Data
	public static class EqualsFloatPredicate implements FloatPredicate {
		@Override
		public boolean test(float value) {
			return value == v;
		}
		private final float v;
	
	
	}
	
	@AllArgsConstructor
	@Data
	public static class LessThanFloatPredicate implements FloatPredicate {
		@Override
		public boolean test(float value) {
			return value < upperBound;
		}
		private final float upperBound;
	}

	@AllArgsConstructor
	@Data
	public static class LessThanOrEqualFloatPredicate implements FloatPredicate {
		@Override
		public boolean test(float value) {
			return value <= upperBound;
		}
		private final float upperBound;
	}

	@AllArgsConstructor
	@Data
	public static class GreaterThanFloatPredicate implements FloatPredicate {
		@Override
		public boolean test(float value) {
			return value > lowerBound;
		}
		private final float lowerBound;
	}
	

	@AllArgsConstructor
	@Data
	public static class GreaterThanOrEqualFloatPredicate implements FloatPredicate {
		@Override
		public boolean test(float value) {
			return value >= lowerBound;
		}
		private final float lowerBound;
	}

	/**
	 * Keeps the column passed to in(), so membership follows that column's own contains rules.
	 */
	@AllArgsConstructor
	@Data
	public static class InFloatPredicate implements FloatPredicate {
		private final FloatCol floatCol;
			
		@Override
		public boolean test(float value) {
			return floatCol.contains(value);
		}
	}
}

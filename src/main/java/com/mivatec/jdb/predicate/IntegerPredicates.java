/*
 * Builds int predicates from static factory methods; each returns a small immutable object whose
 * test compares its argument with stored bounds or asks an IntegerCol whether it holds the value.
 * Before building, the factories check for bounds at Integer.MIN_VALUE or Integer.MAX_VALUE and
 * for empty columns, and in those cases return the shared TRUE or FALSE instance, so a caller may
 * get a constant rather than the named class. between hands off to the one-sided factories when a
 * bound is at an extreme, and those may collapse further. The tests only compare values and never
 * add to them or subtract from them, so no bound can overflow.
 */
package com.mivatec.jdb.predicate;

import com.mivatec.jdb.col.IntegerCol;
import com.mivatec.jdb.function.IntegerPredicate;

import lombok.AllArgsConstructor;
import lombok.Data;

public class IntegerPredicates {

	/**
	 * Shared predicate that matches every int; because factories may return it, callers should
	 * judge a predicate by its behaviour, not its class.
	 */
	public static IntegerPredicate TRUE = new TrueIntegerPredicate();

	/**
	 * Shared predicate that matches no int, returned for unreachable bounds and empty columns.
	 */
	public static IntegerPredicate FALSE = new FalseIntegerPredicate();

	public static IntegerPredicate equal(int v) {
		// Built even for extreme values, since equality with MIN_VALUE or MAX_VALUE still selects
		// exactly one int.
		return new EqualsIntegerPredicate(v);
	}
	
	public static IntegerPredicate lessThan(int upperBound) {
		// No int is below Integer.MIN_VALUE, so this predicate can never match.
		if(upperBound == Integer.MIN_VALUE)
			return FALSE;
		return new LessThanIntegerPredicate(upperBound);
	}
	
	public static IntegerPredicate lessThanOrEqual(int upperBound) {
		// Every int is <= Integer.MAX_VALUE, so the bound removes nothing.
		if(upperBound == Integer.MAX_VALUE)
			return TRUE;
		return new LessThanOrEqualIntegerPredicate(upperBound);
	}

	public static IntegerPredicate greaterThan(int lowerBound) {
		// No int exceeds Integer.MAX_VALUE, so no value could pass.
		if(lowerBound == Integer.MAX_VALUE)
			return FALSE;
		return new GreaterThanIntegerPredicate(lowerBound);
	}
	
	/** value is in a specific list of int */
	public static IntegerPredicate in(IntegerCol intCol) {
		// An empty column contains nothing, so FALSE is returned; a null column throws
		// NullPointerException at size().
		if(intCol.size() == 0)
			return FALSE;
		return new InIntegerPredicate(intCol);
	}
	
	public static IntegerPredicate greaterThanOrEqual(int lowerBound) {
		// Every int is >= Integer.MIN_VALUE, so the shared TRUE is returned.
		if(lowerBound == Integer.MIN_VALUE)
			return TRUE;
		return new GreaterThanOrEqualIntegerPredicate(lowerBound);
	}

	public static IntegerPredicate between(int lowerBound, int upperBound) {
		// Every int is >= Integer.MIN_VALUE, so only the upper bound is tested.
		if(lowerBound == Integer.MIN_VALUE)
			return lessThanOrEqual(upperBound);
		// Example: between(3, Integer.MAX_VALUE) becomes greaterThanOrEqual(3), while
		// between(MIN_VALUE, MAX_VALUE) becomes lessThanOrEqual(MAX_VALUE) and so TRUE.
		if(upperBound == Integer.MAX_VALUE)
			return greaterThanOrEqual(lowerBound);
		// Reversed bounds are kept as given: between(5, 2) matches no int.
		return new BetweenIntegerPredicate(lowerBound, upperBound);
	}
	
	/**
	 * Singleton behind TRUE; its toString is written by hand in the Lombok format used by the
	 * other classes.
	 */
	private static class TrueIntegerPredicate implements IntegerPredicate {
		@Override
		public boolean test(int v) {
			return true;
		}
		public String toString() {
			return "IntegerPredicates.TrueIntegerPredicate()";
		}
	}
	
	private static class FalseIntegerPredicate implements IntegerPredicate {
		@Override
		public boolean test(int v) {
			return false;
		}
		public String toString() {
			return "IntegerPredicates.FalseIntegerPredicate()";
		}
	}
	
	/**
	 * The generated constructor takes its parameters in field declaration order, so the factory's
	 * (lowerBound, upperBound) call depends on lowerBound being declared first.
	 */
	@AllArgsConstructor
	@Data
	public static class BetweenIntegerPredicate implements IntegerPredicate {
		@Override
		public boolean test(int value) {
			// Both ends are inclusive: bounds 1 and 3 accept 1, 2 and 3 and reject 0 and 4.
			return value >= lowerBound && value <= upperBound;
		}
		private final int lowerBound, upperBound;
	}
	
	@AllArgsConstructor
	@Data
	public static class EqualsIntegerPredicate implements IntegerPredicate {
		@Override
		public boolean test(int value) {
			return value == v;
		}
		private final int v;
	}
	
	@AllArgsConstructor
	@Data
	public static class LessThanIntegerPredicate implements IntegerPredicate {
		@Override
		public boolean test(int value) {
			// Strict comparison: with a bound of 5, test(5) is false and test(4) is true.
			return value < upperBound;
		}
		private final int upperBound;
	}

	@AllArgsConstructor
	@Data
	public static class LessThanOrEqualIntegerPredicate implements IntegerPredicate {
		@Override
		public boolean test(int value) {
			return value <= upperBound;
		}
		private final int upperBound;
	}

	@AllArgsConstructor
	@Data
	public static class GreaterThanIntegerPredicate implements IntegerPredicate {
		@Override
		public boolean test(int value) {
			// Strict comparison: with a bound of 5, test(5) is false and test(6) is true.
			return value > lowerBound;
		}
		private final int lowerBound;
	}
	

	@AllArgsConstructor
	@Data
	public static class GreaterThanOrEqualIntegerPredicate implements IntegerPredicate {
		@Override
		public boolean test(int value) {
			return value >= lowerBound;
		}
		private final int lowerBound;
	}

	/**
	 * Keeps the column given to in() and hands each test to its contains.
	 */
	@AllArgsConstructor
	@Data
	public static class InIntegerPredicate implements IntegerPredicate {
		private final IntegerCol intCol;
			
		@Override
		public boolean test(int value) {
			return intCol.contains(value);
		}
	}
}

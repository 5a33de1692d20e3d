/*
 * Builds CharacterPredicate instances for equality and for one-sided and two-sided bounds on
 * chars. Each factory checks whether a bound sits at Character.MIN_VALUE or Character.MAX_VALUE;
 * such a bound admits every char or none, so the shared TRUE or FALSE object is returned, and
 * between narrows to a one-sided factory when either end is open. Other bounds get a small value
 * class whose test compares the char against its stored fields, with Lombok supplying the
 * constructor, getters, equals, hashCode and toString.
 */
package com.mivatec.jdb.predicate;

import com.mivatec.jdb.function.CharacterPredicate;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Static factories for char predicates. Bounds that no char can pass, or that every char passes,
 * return the shared FALSE or TRUE instance instead of a comparison.
 */
public class CharacterPredicates {

	public static CharacterPredicate TRUE = new TrueCharacterPredicate();

	public static CharacterPredicate FALSE = new FalseCharacterPredicate();

	public static CharacterPredicate equal(char v) {
		return new EqualsCharacterPredicate(v);
	}

	public static CharacterPredicate lessThan(char upperBound) {
		// No char is below Character.MIN_VALUE, so this predicate can never match.
		if(upperBound == Character.MIN_VALUE)
			return FALSE;
		return new LessThanCharacterPredicate(upperBound);
	}

	public static CharacterPredicate lessThanOrEqual(char upperBound) {
		// Every char is <= Character.MAX_VALUE.
		if(upperBound == Character.MAX_VALUE)
			return TRUE;
		return new LessThanOrEqualCharacterPredicate(upperBound);
	}

	public static CharacterPredicate greaterThan(char lowerBound) {
		// No char is above Character.MAX_VALUE, so this predicate can never match.
		if(lowerBound == Character.MAX_VALUE)
			return FALSE;
		return new GreaterThanCharacterPredicate(lowerBound);
	}

	public static CharacterPredicate greaterThanOrEqual(char lowerBound) {
		// Every char is >= Character.MIN_VALUE.
		if(lowerBound == Character.MIN_VALUE)
			return TRUE;
		return new GreaterThanOrEqualCharacterPredicate(lowerBound);
	}

	/**
	 * An open end is delegated rather than tested, so between(Character.MIN_VALUE,
	 * Character.MAX_VALUE) goes to lessThanOrEqual(Character.MAX_VALUE) and returns TRUE. A lower
	 * bound above the upper one is not collapsed: between('z', 'a') builds a
	 * BetweenCharacterPredicate that matches nothing.
	 */
	public static CharacterPredicate between(char lowerBound, char upperBound) {
		if(lowerBound == Character.MIN_VALUE)
			return lessThanOrEqual(upperBound);
		if(upperBound == Character.MAX_VALUE)
			return greaterThanOrEqual(lowerBound);
		return new BetweenCharacterPredicate(lowerBound, upperBound);
	}

	private static class TrueCharacterPredicate implements CharacterPredicate {
		@Override
		public boolean test(char v) {
			return true;
		}
		public String toString() {
			return "CharacterPredicates.TrueCharacterPredicate()";
		}
	}

	private static class FalseCharacterPredicate implements CharacterPredicate {
		@Override
		public boolean test(char v) {
			return false;
		}
		public String toString() {
			return "CharacterPredicates.FalseCharacterPredicate()";
		}
	}

	@AllArgsConstructor
	@Data
	public static class BetweenCharacterPredicate implements CharacterPredicate {
		@Override
		public boolean test(char value) {
			return value >= lowerBound && value <= upperBound;
		}
		private final char lowerBound, upperBound;
	}

	@AllArgsConstructor
	@Data
	public static class EqualsCharacterPredicate implements CharacterPredicate {
		@Override
		public boolean test(char value) {
			return value == v;
		}
		private final char v;
	}

	@AllArgsConstructor
	@Data
	public static class LessThanCharacterPredicate implements CharacterPredicate {
		@Override
		public boolean test(char value) {
			return value < upperBound;
		}
		private final char upperBound;
	}

	@AllArgsConstructor
	@Data
	public static class LessThanOrEqualCharacterPredicate implements CharacterPredicate {
		@Override
		public boolean test(char value) {
			return value <= upperBound;
		}
		private final char upperBound;
	}

	@AllArgsConstructor
	@Data
	public static class GreaterThanCharacterPredicate implements CharacterPredicate {
		@Override
		public boolean test(char value) {
			return value > lowerBound;
		}
		private final char lowerBound;
	}

	@AllArgsConstructor
	@Data
	public static class GreaterThanOrEqualCharacterPredicate implements CharacterPredicate {
		@Override
		public boolean test(char value) {
			return value >= lowerBound;
		}
		private final char lowerBound;
	}
}

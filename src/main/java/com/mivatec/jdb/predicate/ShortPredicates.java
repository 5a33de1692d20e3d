package com.mivatec.jdb.predicate;

import com.mivatec.jdb.col.ShortCol;
import com.mivatec.jdb.function.ShortPredicate;

import lombok.Data;

/**
 * A set of common predicates. These predicates useful filtering Array or column
 * data with an {@link Index}.
 * This differs from java Predicates in that some like Less than etc notice when their
 * parameter is at the edge of a type range and return true/false respectively and save 
 * the applicator to a redundant test.
 */
public class ShortPredicates {

	public static ShortPredicate TRUE = new TrueShortPredicate();
	public static ShortPredicate FALSE = new FalseShortPredicate();

	
	private static class TrueShortPredicate implements ShortPredicate {
		@Override
		public boolean test(short value) {
			return true;
		}
		@Override
		public String toString() {
			return "ShortPredicates.TrueShortPredicate()";
		}
	}
	
	private static class FalseShortPredicate implements ShortPredicate {
		@Override
		public boolean test(short value) {
			return false;
		}
		@Override
		public String toString() {
			return "ShortPredicates.FalseShortPredicate()";
		}
	}

	/**
	 * Return a ShortPredicate which returns true if the item passed in is equal to v.
	 * @param v the value to compare each item.
	 * @return a ShortPredicate which returns true if the item passed in is equal to v
	 */
	public static ShortPredicate equal(short v) {
		return new EqualsShortPredicate(v);
	}
	
	/** 
	 * Return a ShortPredicate which returns true if the item passed in is less than
	 * upperBound.
	 * @param upperBound the value to compare each item. eg if 5 passed in then 0,1,2,3,4 return true.
	 * @return a ShortPredicate which returns true if the item passed in is less than
	 * upperBound.
	 */
	public static ShortPredicate lessThan(short upperBound) {
		// No short is below Short.MIN_VALUE, so the shared FALSE instance replaces a test that
		// could never pass.
		if(upperBound == Short.MIN_VALUE) {
			return FALSE;
		}
		return new LessThanShortPredicate(upperBound);
	}
	
	/** 
	 * Return a ShortPredicate which returns true if the item passed in less than or equal to
	 * upperBound.
	 * @param upperBound the value to compare each item. eg if 5 passed in then 0,1,2,3,4,5 return true.
	 * @return a ShortPredicate which returns true if the item passed in less than or equal to
	 * upperBound.
	 */
	public static ShortPredicate lessThanOrEqual(short upperBound) {
		// Every short is at most Short.MAX_VALUE, so every value matches.
		if(upperBound == Short.MAX_VALUE) {
			return TRUE;
		}
		return new LessThanOrEqualShortPredicate(upperBound);
	}
	
	/** 
	 * Return a ShortPredicate which returns true if the item passed in more than
	 * lowerBound.
	 * @param lowerBound the value to compare each item. eg if 5 passed in then 6,7,8,9 return true.
	 * @return a ShortPredicate which returns true if the item passed in more than lowerBound.
	 */
	public static ShortPredicate greaterThan(short lowerBound) {
		// No short exceeds Short.MAX_VALUE, so nothing can match.
		if(lowerBound == Short.MAX_VALUE) {
			return FALSE;
		}
		return new GreaterThanShortPredicate(lowerBound);
	}
	
	/**
	 * @param shortCol any range of values. Not assumed ordered.
	 * @return a Predicate that returns true if value can be found in parameter shortCol.
	 */
	public static ShortPredicate in(ShortCol shortCol) {
		// An empty column can never contain a value. A null shortCol throws a NullPointerException
		// here rather than at test time.
		if(shortCol.size() == 0) {
			return FALSE;
		}
		return new InShortPredicate(shortCol);
	}
	
	
	/** 
	 * Return a ShortPredicate which returns true if the item passed in more than
	 * or equal to lowerBound.
	 * @param lowerBound the value to compare each item. eg if 5 passed in then 5,6,7,8,9 return true.
	 * @return a ShortPredicate which returns true if the item passed in more than
	 * or equal to lowerBound.
	 */
	public static ShortPredicate greaterThanOrEqual(short lowerBound) {
		// Every short is at least Short.MIN_VALUE, so every value matches.
		if(lowerBound == Short.MIN_VALUE) {
			return TRUE;
		}
		return new GreaterThanOrEqualShortPredicate(lowerBound);
	}

	/** 
	 * Return a ShortPredicate which returns true if the item each element passed in in between
	 * lowerBound and upperBound (inclusive).
	 * @param lowerBound the first value to compare each item. eg if 5 passed in then 5,6,7 return true.
	 * @param upperBound the last value to compare each item. eg if 7 passed in then  5,6,7 return true.
	 * @return a ShortPredicate which returns true if the item passed in is between lowerBound and upperBound.
	 */
	public static ShortPredicate between(short lowerBound, short upperBound) {
		// A lowerBound of Short.MIN_VALUE makes the lower test always hold, so this reduces to a
		// single comparison. For example, between(Short.MIN_VALUE, 7) behaves as
		// lessThanOrEqual(7), and that returns TRUE when the upper bound is also Short.MAX_VALUE.
		if(lowerBound == Short.MIN_VALUE) {
			return lessThanOrEqual(upperBound);
		}
		if(upperBound == Short.MAX_VALUE) {
			return greaterThanOrEqual(lowerBound);
		}
		// No check is made on the order of the bounds. If lowerBound is greater than upperBound,
		// the predicate never matches, e.g. between(9, 3).
		return new BetweenShortPredicate(lowerBound, upperBound);
	}


	@Data
	public static class BetweenShortPredicate implements ShortPredicate {
		private final short lowerBound;
		private final short upperBound;
		public boolean test(short s) {
			// Both bounds are inclusive.
			return  s >= lowerBound && s <= upperBound;
		}
	}

	@Data
	public static class EqualsShortPredicate implements ShortPredicate {
		private final short v;
		
		@Override
		public boolean test(short s) {
			return s == v;
		}
	}
	
	@Data
	public static class LessThanShortPredicate implements ShortPredicate {
		private final short upperBound;

		@Override
		public boolean test(short s) {
			return s < upperBound;
		}
	}

	@Data
	public static class LessThanOrEqualShortPredicate implements ShortPredicate {
		private final short upperBound;

		@Override
		public boolean test(short s) {
			return s <= upperBound;
		}
	}
	
	@Data
	public static class GreaterThanShortPredicate implements ShortPredicate {
		private final short lowerBound;

		@Override
		public boolean test(short s) {
			return s > lowerBound;
		}
	}
	
	@Data
	public static class GreaterThanOrEqualShortPredicate implements ShortPredicate {
		private final short lowerBound;

		@Override
		public boolean test(short s) {
			return s >= lowerBound;
		}
	}
	
	@Data
	public static class InShortPredicate implements ShortPredicate {
		private final ShortCol shortCol;

		@Override
		public boolean test(short s) {
			return shortCol.contains(s);
		}
	}
}

/*
 * Lambda target that tests two primitive ints together and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface IntegerPairPredicate {
	public boolean test(int left, int right);
}

/*
 * Lambda target that tests two primitive longs together and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface LongPairPredicate {
	public boolean test(long left, long right);
}

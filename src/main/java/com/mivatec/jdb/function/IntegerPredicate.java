/*
 * Lambda target that tests one primitive int without boxing it to Integer.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface IntegerPredicate {
	public boolean test(int value);
}

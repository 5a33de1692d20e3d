/*
 * Lambda target that tests one primitive short without boxing it to Short.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface ShortPredicate {
	public boolean test(short value);
}

/*
 * Lambda target that tests two primitive booleans together and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface BooleanPairPredicate {
	public boolean test(boolean left, boolean right);
}

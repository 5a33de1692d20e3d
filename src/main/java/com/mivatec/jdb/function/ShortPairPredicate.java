/*
 * Lambda target that tests two primitive shorts together and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface ShortPairPredicate {
	public boolean test(short left, short right);
}

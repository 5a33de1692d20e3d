/*
 * Lambda target that tests two primitive bytes together and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface BytePairPredicate {
	public boolean test(byte left, byte right);
}

/*
 * Lambda target that tests two strings together and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface StringPairPredicate {
	public boolean test(String left, String right);
}

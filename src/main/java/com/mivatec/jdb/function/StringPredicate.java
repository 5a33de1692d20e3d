/*
 * Lambda target that tests one string and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface StringPredicate {
	public boolean test(String value);
}

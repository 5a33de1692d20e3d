/*
 * Lambda target that tests one untyped object and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface ObjectPredicate {
	public boolean test(Object value);
}

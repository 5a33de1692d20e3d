/*
 * Lambda target that tests one long; it shares its simple name with
 * java.util.function.LongPredicate.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface LongPredicate{
	public boolean test(long value);
}

/*
 * Lambda target that tests one primitive boolean without boxing it to Boolean.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface BooleanPredicate{
	public boolean test(boolean value);
}

/*
 * Lambda target that tests one primitive float without boxing it to Float.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface FloatPredicate {
	public boolean test(float value);
}

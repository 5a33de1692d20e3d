/*
 * Lambda target that tests one double; it shares its simple name with
 * java.util.function.DoublePredicate.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface DoublePredicate {
	public boolean test(double value);
}

/*
 * Lambda target that tests two primitive doubles together and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface DoublePairPredicate {
	public boolean test(double left, double right);
}

/*
 * Lambda target that tests two primitive floats together and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface FloatPairPredicate {
	public boolean test(float left, float right);
}

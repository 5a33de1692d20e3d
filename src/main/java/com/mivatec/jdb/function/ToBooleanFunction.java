/*
 * Lambda target that reduces any T to a primitive boolean without boxing.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface ToBooleanFunction<T> {
	public boolean applyAsBoolean(T value);
}

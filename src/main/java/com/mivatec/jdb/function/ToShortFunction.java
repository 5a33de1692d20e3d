/*
 * Lambda target that reduces any T to a primitive short without boxing.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface ToShortFunction<T> {
	public short applyAsShort(T value);
}

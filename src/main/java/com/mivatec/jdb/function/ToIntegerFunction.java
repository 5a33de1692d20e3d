/*
 * Lambda target that reduces any T to a primitive int without boxing.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface ToIntegerFunction<T> {
	public int applyAsInteger(T value);
}

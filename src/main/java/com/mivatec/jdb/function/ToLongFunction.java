/*
 * Reduces any T to a long; it shares its simple name and method name with
 * java.util.function.ToLongFunction.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface ToLongFunction<T> {
	public long applyAsLong(T value);
}

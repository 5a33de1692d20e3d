/*
 * Lambda target that reduces any T to a primitive float without boxing.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface ToFloatFunction<T> {
	public float applyAsFloat(T value);
}

/*
 * Lambda target that reduces any T to a primitive byte without boxing.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface ToByteFunction<T> {
	public byte applyAsByte(T value);
}

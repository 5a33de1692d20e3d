/*
 * Lambda target that reduces any T to an untyped object.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface ToObjectFunction<T> {
	public Object applyAsObject(T value);
}

/*
 * Lambda target that reduces any T to a primitive char without boxing.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface ToCharacterFunction<T> {
	public char applyAsCharacter(T value);
}

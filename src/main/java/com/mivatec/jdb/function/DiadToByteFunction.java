/*
 * Combines two bytes into a byte, but byte arithmetic yields int, so a lambda such as (a, b) -> a
 * + b needs a cast back to byte.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface DiadToByteFunction {
	public byte map(byte left, byte right);
}

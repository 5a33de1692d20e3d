/*
 * Maps a byte to a byte, but byte arithmetic yields int, so a lambda such as v -> v + 1 needs a
 * cast back to byte.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface MonadToByteFunction {
	public byte map(byte value);
}

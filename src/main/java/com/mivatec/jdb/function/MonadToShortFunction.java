/*
 * Maps a short to a short, but short arithmetic yields int, so a lambda such as v -> v + 1 needs a
 * cast back to short.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface MonadToShortFunction {
	public short map(short value);
}

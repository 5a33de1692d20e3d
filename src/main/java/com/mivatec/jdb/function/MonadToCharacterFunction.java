/*
 * Maps a char to a char, but char arithmetic yields int, so a lambda such as v -> v + 1 needs a
 * cast back to char.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface MonadToCharacterFunction {
	public char map(char value);
}

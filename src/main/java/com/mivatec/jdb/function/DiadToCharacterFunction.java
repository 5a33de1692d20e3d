/*
 * Combines two chars into a char, but char arithmetic yields int, so a lambda such as (a, b) -> a
 * + b needs a cast back to char.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface DiadToCharacterFunction {
	public char map(char left, char right);
}

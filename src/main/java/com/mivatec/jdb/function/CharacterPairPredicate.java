/*
 * Lambda target that tests two primitive chars together and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface CharacterPairPredicate {
	public boolean test(char left, char right);
}

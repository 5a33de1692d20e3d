/*
 * Lambda target that tests one primitive char without boxing it to Character.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface CharacterPredicate {
	public boolean test(char value);
}

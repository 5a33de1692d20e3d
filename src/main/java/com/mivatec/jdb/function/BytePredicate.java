/*
 * Lambda target that tests one primitive byte without boxing it to Byte.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface BytePredicate {
	public boolean test(byte value);
}

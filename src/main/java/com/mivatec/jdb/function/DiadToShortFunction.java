/*
 * Combines two shorts into a short, but short arithmetic yields int, so a lambda such as (a, b) ->
 * a + b needs a cast back to short.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface DiadToShortFunction {
	public short map(short left, short right);
}

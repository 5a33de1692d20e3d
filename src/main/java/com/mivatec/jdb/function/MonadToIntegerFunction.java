/*
 * Lambda target that maps one primitive int to another int.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface MonadToIntegerFunction {
	public int map(int value);
}

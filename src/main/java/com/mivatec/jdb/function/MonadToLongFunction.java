/*
 * Lambda target that maps one primitive long to another long.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface MonadToLongFunction {
	public long map(long value);
}

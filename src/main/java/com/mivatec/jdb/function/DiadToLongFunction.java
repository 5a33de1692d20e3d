/*
 * Lambda target that combines two primitive longs into one long result.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface DiadToLongFunction {
	public long map(long left, long right);
}

/*
 * Lambda target that combines two primitive ints into one int result.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface DiadToIntegerFunction {
	public int map(int left, int right);
}

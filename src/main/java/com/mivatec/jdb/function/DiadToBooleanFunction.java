/*
 * Lambda target that combines two primitive booleans into one boolean result, such as (a, b) -> a
 * && b.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface DiadToBooleanFunction {
	public boolean map(boolean left, boolean right);
}

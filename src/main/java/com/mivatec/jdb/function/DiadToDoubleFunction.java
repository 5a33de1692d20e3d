/*
 * Lambda target that combines two primitive doubles into one double result.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface DiadToDoubleFunction {
	public double map(double left, double right);
}

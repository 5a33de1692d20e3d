/*
 * Lambda target that maps one primitive double to another double.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface MonadToDoubleFunction {
	public double map(double value);
}

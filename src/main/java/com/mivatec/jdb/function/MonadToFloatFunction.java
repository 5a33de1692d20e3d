/*
 * Lambda target that maps one primitive float to another float.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface MonadToFloatFunction {
	public float map(float value);
}

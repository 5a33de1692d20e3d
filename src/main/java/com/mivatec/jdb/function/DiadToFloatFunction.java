/*
 * Lambda target that combines two primitive floats into one float result.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface DiadToFloatFunction {
	public float map(float left, float right);
}

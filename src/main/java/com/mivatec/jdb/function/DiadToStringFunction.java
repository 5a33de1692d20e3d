/*
 * Lambda target that combines two strings into one string, such as concatenation.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface DiadToStringFunction {
	public String map(String left, String right);
}

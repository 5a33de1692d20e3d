/*
 * Lambda target that maps one string to another string.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface MonadToStringFunction {
	public String map(String value);
}

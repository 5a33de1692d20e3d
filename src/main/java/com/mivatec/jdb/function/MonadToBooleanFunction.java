/*
 * Lambda target that maps one primitive boolean to another, such as negation.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface MonadToBooleanFunction {
	public boolean map(boolean val);
}

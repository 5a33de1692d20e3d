/*
 * Lambda target that maps one untyped object to another, so callers must cast the result.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface MonadToObjectFunction {
	public Object map(Object value);
}

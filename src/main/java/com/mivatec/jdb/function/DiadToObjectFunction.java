/*
 * Lambda target that combines two untyped objects into one object, so callers must cast the
 * result.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface DiadToObjectFunction {
	public Object map(Object left, Object right);
}

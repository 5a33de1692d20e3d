/*
 * Lambda target that maps one Month value to another Month value.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Month;

@FunctionalInterface
public interface MonadToMonthFunction {
	public Month map(Month value);
}

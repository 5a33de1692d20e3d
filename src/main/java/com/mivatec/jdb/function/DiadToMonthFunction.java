/*
 * Lambda target that combines two Month values into one Month result.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Month;

@FunctionalInterface
public interface DiadToMonthFunction {
	public Month map(Month left, Month right);
}

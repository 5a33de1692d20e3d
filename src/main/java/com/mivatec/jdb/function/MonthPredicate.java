/*
 * Lambda target that tests one Month value and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Month;

@FunctionalInterface
public interface MonthPredicate{
	public boolean test(Month value);
}

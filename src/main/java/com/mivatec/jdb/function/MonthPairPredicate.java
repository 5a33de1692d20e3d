/*
 * Lambda target that tests two Month values together and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Month;

@FunctionalInterface
public interface MonthPairPredicate{
	public boolean test(Month left, Month right);
}

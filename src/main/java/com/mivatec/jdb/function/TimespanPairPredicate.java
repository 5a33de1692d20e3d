/*
 * Lambda target that tests two Timespan values together and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Timespan;

@FunctionalInterface
public interface TimespanPairPredicate{
	public boolean test(Timespan left, Timespan right);
}

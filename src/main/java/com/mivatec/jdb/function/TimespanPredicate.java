/*
 * Lambda target that tests one Timespan value and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Timespan;

@FunctionalInterface
public interface TimespanPredicate{
	public boolean test(Timespan value);
}

/*
 * Lambda target that combines two Timespan values into one Timespan result.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Timespan;

@FunctionalInterface
public interface DiadToTimespanFunction {
	public Timespan map(Timespan left, Timespan right);
}

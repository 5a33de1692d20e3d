/*
 * Lambda target that maps one Timespan value to another Timespan value.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Timespan;

@FunctionalInterface
public interface MonadToTimespanFunction {
	public Timespan map(Timespan value);
}

/*
 * Lambda target that receives one Timespan value and returns nothing.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Timespan;

@FunctionalInterface
public interface TimespanConsumer {
	public void accept(Timespan value);

}

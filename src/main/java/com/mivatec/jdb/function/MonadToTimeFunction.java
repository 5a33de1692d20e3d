/*
 * Lambda target that maps one Time value to another Time value.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Time;

@FunctionalInterface
public interface MonadToTimeFunction {
	public Time map(Time value);

}

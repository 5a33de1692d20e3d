/*
 * Lambda target that combines two Time values into one Time result.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Time;

@FunctionalInterface
public interface DiadToTimeFunction {
	public Time map(Time left, Time right);
}

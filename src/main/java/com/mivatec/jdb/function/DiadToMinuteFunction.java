/*
 * Lambda target that combines two Minute values into one Minute result.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Minute;

@FunctionalInterface
public interface DiadToMinuteFunction {
	public Minute map(Minute left, Minute right);
}

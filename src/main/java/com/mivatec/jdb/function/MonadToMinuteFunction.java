/*
 * Lambda target that maps one Minute value to another Minute value.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Minute;

@FunctionalInterface
public interface MonadToMinuteFunction {
	public Minute map(Minute value);
}

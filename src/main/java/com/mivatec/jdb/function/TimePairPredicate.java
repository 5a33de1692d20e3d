/*
 * Lambda target that tests two Time values together and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Time;

@FunctionalInterface
public interface TimePairPredicate{
	public boolean test(Time left, Time right);
}

/*
 * Lambda target that tests one Time value and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Time;

@FunctionalInterface
public interface TimePredicate{
	public boolean test(Time value);
}

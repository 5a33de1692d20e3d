/*
 * Lambda target that tests one Minute value and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Minute;

@FunctionalInterface
public interface MinutePredicate{
	public boolean test(Minute value);
}

/*
 * Lambda target that tests one Timstamp value and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Timstamp;

@FunctionalInterface
public interface TimstampPredicate{
	public boolean test(Timstamp value);
}

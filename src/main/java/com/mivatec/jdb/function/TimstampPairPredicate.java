/*
 * Lambda target that tests two Timstamp values together and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Timstamp;

@FunctionalInterface
public interface TimstampPairPredicate{
	public boolean test(Timstamp left, Timstamp right);
}

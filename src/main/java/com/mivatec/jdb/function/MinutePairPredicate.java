/*
 * Lambda target that tests two Minute values together and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Minute;

@FunctionalInterface
public interface MinutePairPredicate{
	public boolean test(Minute left, Minute right);
}

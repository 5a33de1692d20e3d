/*
 * Lambda target that tests two KDateTime values together and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.KDateTime;

@FunctionalInterface
public interface KDateTimePairPredicate{
	public boolean test(KDateTime left, KDateTime right);
}

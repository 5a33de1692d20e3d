/*
 * Lambda target that tests one KDateTime value and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.KDateTime;

@FunctionalInterface
public interface KDateTimePredicate{
	public boolean test(KDateTime value);
}

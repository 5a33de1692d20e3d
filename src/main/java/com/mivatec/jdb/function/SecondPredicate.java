/*
 * Lambda target that tests one Second value and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Second;

@FunctionalInterface
public interface SecondPredicate{
	public boolean test(Second value);
}

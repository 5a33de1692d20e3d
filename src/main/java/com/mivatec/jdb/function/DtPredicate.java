/*
 * Lambda target that tests one Dt value and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Dt;

@FunctionalInterface
public interface DtPredicate {
	public boolean test(Dt value);
}

/*
 * Lambda target that tests two Dt values together and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Dt;

@FunctionalInterface
public interface DtPairPredicate {
	public boolean test(Dt left, Dt right);
}

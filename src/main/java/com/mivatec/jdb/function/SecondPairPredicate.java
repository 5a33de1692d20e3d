/*
 * Lambda target that tests two Second values together and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Second;

@FunctionalInterface
public interface SecondPairPredicate{
	public boolean test(Second left, Second right);
}

/*
 * Lambda target that tests two Mapp values together and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.col.Mapp;

@FunctionalInterface
public interface MappPairPredicate {
	public boolean test(Mapp left, Mapp right);
}

/*
 * Lambda target that tests one Mapp value and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.col.Mapp;

@FunctionalInterface
public interface MappPredicate{
	public boolean test(Mapp value);
}

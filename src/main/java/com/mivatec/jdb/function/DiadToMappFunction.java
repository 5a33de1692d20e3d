/*
 * Lambda target that combines two Mapp values into one Mapp result.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.col.Mapp;

@FunctionalInterface
public interface DiadToMappFunction {
	public Mapp map(Mapp left, Mapp right);
}

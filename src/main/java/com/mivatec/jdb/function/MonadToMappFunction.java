/*
 * Lambda target that maps one Mapp value to another Mapp value.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.col.Mapp;

@FunctionalInterface
public interface MonadToMappFunction {
	public Mapp map(Mapp value);
}

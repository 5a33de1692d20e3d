/*
 * Lambda target that maps one Dt value to another Dt value.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Dt;

@FunctionalInterface
public interface MonadToDtFunction {
	public Dt map(Dt value);
}

/*
 * Lambda target that combines two Dt values into one Dt result.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Dt;

@FunctionalInterface
public interface DiadToDtFunction {
	public Dt map(Dt left, Dt right);
}

/*
 * Lambda target that receives one Dt value and returns nothing.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Dt;

@FunctionalInterface
public interface DtConsumer {
	public void accept(Dt value);
}

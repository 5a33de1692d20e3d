/*
 * Lambda target that receives one Timstamp value and returns nothing.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Timstamp;

@FunctionalInterface
public interface TimstampConsumer{
	public void accept(Timstamp value);
}

/*
 * Lambda target that receives one Time value and returns nothing.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Time;

@FunctionalInterface
public interface TimeConsumer{
	public void accept(Time value);

}

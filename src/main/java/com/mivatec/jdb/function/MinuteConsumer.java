/*
 * Lambda target that receives one Minute value and returns nothing.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Minute;

@FunctionalInterface
public interface MinuteConsumer{
	public void accept(Minute value);
}

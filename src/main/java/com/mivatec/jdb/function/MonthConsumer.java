/*
 * Lambda target that receives one Month value and returns nothing.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Month;

@FunctionalInterface
public interface MonthConsumer{
	public void accept(Month value);
}

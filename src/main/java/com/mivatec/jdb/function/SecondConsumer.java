/*
 * Lambda target that receives one Second value and returns nothing.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Second;

@FunctionalInterface
public interface SecondConsumer{
	public void accept(Second value);
}

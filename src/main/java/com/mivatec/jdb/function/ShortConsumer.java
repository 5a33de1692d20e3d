/*
 * Lambda target that receives one primitive short and returns nothing.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface ShortConsumer {
	public void accept(short value);
}

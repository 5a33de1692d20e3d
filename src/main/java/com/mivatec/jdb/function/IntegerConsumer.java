/*
 * Lambda target that receives one primitive int and returns nothing.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface IntegerConsumer {
	public void accept(int value);
}

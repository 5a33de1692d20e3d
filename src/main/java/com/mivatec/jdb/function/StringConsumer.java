/*
 * Lambda target that receives one string and returns nothing.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface StringConsumer {
	public void accept(String value);
}

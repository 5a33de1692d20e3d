/*
 * Lambda target that receives one untyped object and returns nothing.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface ObjectConsumer {
	public void accept(Object value);
}

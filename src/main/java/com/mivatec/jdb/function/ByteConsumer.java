/*
 * Lambda target that receives one primitive byte and returns nothing.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface ByteConsumer {
	public void accept(byte value);
}

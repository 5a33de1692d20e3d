/*
 * Lambda target that receives one primitive float and returns nothing.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface FloatConsumer {
	public void accept(float value);
}

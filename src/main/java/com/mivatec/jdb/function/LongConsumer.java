/*
 * Lambda target that receives one long and returns nothing; it shares its simple name with
 * java.util.function.LongConsumer.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface LongConsumer {
	public void accept(long value);
}

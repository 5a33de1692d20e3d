/*
 * Lambda target that receives one double and returns nothing; it shares its simple name with
 * java.util.function.DoubleConsumer.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface DoubleConsumer {
	public void accept(double value);
}

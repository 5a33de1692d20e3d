/*
 * Lambda target that receives one primitive boolean and returns nothing.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface BooleanConsumer {
	public void accept(boolean value);
	
}

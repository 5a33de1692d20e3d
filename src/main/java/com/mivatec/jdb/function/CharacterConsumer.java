/*
 * Lambda target that receives one primitive char and returns nothing.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface CharacterConsumer {
	public void accept(char value);
}

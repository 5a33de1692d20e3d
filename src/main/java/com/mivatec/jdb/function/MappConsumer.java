/*
 * Lambda target that receives one Mapp value and returns nothing.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.col.Mapp;

@FunctionalInterface
public interface MappConsumer {
	public void accept(Mapp value);
}

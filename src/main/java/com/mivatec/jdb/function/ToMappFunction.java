/*
 * Lambda target that reduces any T to a Mapp value.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.col.Mapp;

@FunctionalInterface
public interface ToMappFunction<T> {
	public Mapp applyAsMapp(T value);
}

/*
 * Lambda target that reduces any T to a Dt value.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Dt;

@FunctionalInterface
public interface ToDtFunction<T> {
	public Dt applyAsDt(T value);
}

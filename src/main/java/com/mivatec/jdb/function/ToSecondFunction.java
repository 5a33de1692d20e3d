/*
 * Lambda target that reduces any T to a Second value.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Second;

@FunctionalInterface
public interface ToSecondFunction<T> {
	public Second applyAsSecond(T  value);
}

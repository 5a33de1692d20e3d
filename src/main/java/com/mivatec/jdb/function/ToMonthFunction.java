/*
 * Lambda target that reduces any T to a Month value.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Month;

@FunctionalInterface
public interface ToMonthFunction<T> {
	public Month applyAsMonth(T value);
}

/*
 * Lambda target that reduces any T to a KDateTime value.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.KDateTime;

@FunctionalInterface
public interface ToKDateTimeFunction<T> {
	public KDateTime applyAsKDateTime(T value);
}

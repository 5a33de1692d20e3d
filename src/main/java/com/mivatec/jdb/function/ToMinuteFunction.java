/*
 * Lambda target that reduces any T to a Minute value.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Minute;

@FunctionalInterface
public interface ToMinuteFunction<T> {
	public Minute applyAsMinute(T value);
}

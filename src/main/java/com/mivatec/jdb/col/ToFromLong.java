/*
 * Combines LongFunction, mapping a long to T, with the package's ToLongFunction.
 */
package com.mivatec.jdb.col;

import com.mivatec.jdb.function.ToLongFunction;

import java.util.function.LongFunction;

public interface ToFromLong<T> extends LongFunction<T>, ToLongFunction<T> {
}

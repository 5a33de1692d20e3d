package com.mivatec.jdb.col;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

/**
 * Converts a value to and from its int representation.
 */
public interface ToFromInt<T> extends IntFunction<T>, ToIntFunction<T> {
}

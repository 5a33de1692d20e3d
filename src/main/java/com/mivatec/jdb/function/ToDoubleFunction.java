package com.mivatec.jdb.function;

@FunctionalInterface
public interface ToDoubleFunction<T> {

	public double applyAsDouble(T value);
}

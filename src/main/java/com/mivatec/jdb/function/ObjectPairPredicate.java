/*
 * Lambda target that tests two untyped objects together and yields a boolean verdict.
 */
package com.mivatec.jdb.function;

@FunctionalInterface
public interface ObjectPairPredicate {
	public boolean test(Object left, Object right);
}

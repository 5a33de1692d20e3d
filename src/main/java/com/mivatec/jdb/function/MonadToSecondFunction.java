/*
 * Lambda target that maps one Second value to another Second value.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Second;

@FunctionalInterface
public interface MonadToSecondFunction {
	public Second map(Second value);
}

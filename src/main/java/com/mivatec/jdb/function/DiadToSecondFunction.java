/*
 * Lambda target that combines two Second values into one Second result.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Second;

@FunctionalInterface
public interface DiadToSecondFunction {
	public Second map(Second left, Second right);
}

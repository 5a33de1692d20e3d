/*
 * Lambda target that maps one Timstamp value to another Timstamp value.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Timstamp;

@FunctionalInterface
public interface MonadToTimstampFunction {
	public Timstamp map(Timstamp value);
}

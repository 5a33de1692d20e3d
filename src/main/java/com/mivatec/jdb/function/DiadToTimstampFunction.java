/*
 * Lambda target that combines two Timstamp values into one Timstamp result.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.Timstamp;

@FunctionalInterface
public interface DiadToTimstampFunction {
	public Timstamp map(Timstamp left, Timstamp right);
}

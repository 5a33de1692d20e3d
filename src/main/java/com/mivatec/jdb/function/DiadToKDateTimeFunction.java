/*
 * Lambda target that combines two KDateTime values into one KDateTime result.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.KDateTime;

@FunctionalInterface
public interface DiadToKDateTimeFunction {
	public KDateTime map(KDateTime left, KDateTime right);
}

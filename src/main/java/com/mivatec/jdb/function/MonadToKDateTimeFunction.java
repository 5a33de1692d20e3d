/*
 * Lambda target that maps one KDateTime value to another KDateTime value.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.KDateTime;

@FunctionalInterface
public interface MonadToKDateTimeFunction {
	public KDateTime map(KDateTime value);
}

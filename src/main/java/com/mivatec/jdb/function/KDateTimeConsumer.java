/*
 * Lambda target that receives one KDateTime value and returns nothing.
 */
package com.mivatec.jdb.function;

import com.mivatec.jdb.database.KDateTime;

@FunctionalInterface
public interface KDateTimeConsumer{
	public void accept(KDateTime value);

}

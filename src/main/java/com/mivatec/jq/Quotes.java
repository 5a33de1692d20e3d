/*
 * Holds a fixed array of sayings and returns one at random per call; the class is only used
 * through its static method.
 */
package com.mivatec.jq;

import java.util.concurrent.ThreadLocalRandom;

/** The short fixed list of sayings behind .z.quote. */
public final class Quotes {

	private static final String[] QUOTES = {
			"A column read in one pass beats a row read a thousand times.",
			"Data outlives the program that wrote it, so write it plainly.",
			"Every loop you do not write is a bug you do not ship.",
			"Measure first; the slow part is rarely where you think it is.",
			"Short code is easy to read only when every name still says what it holds.",
			"A null is a fact about the data, not a failure of the code.",
	};

	private Quotes() {
	}

	/** @return one quote picked at random */
	public static String getQuote() {
		// ThreadLocalRandom avoids sharing one generator across threads, and the exclusive bound
		// of nextInt keeps the index within 0 to length-1.
		return QUOTES[ThreadLocalRandom.current().nextInt(QUOTES.length)];
	}
}

package com.mivatec.jq;

import com.mivatec.jdb.kexception.KException;

/** q's 'rank error: a function called with more arguments than it takes. */
public class RankException extends KException {

	public RankException() {
		super("rank");
	}
}

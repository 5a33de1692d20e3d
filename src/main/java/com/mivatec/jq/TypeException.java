package com.mivatec.jq;

import com.mivatec.jdb.kexception.KException;

/** q's 'type error: an argument of a type the operation does not take. */
public class TypeException extends KException {

	public TypeException() {
		super("type");
	}
}

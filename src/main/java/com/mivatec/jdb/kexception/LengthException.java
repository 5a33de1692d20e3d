package com.mivatec.jdb.kexception;

/**
 * Arguments whose lengths do not match: q's 'length.
 */
public class LengthException extends KException {
    public LengthException() {
        super("length");
    }
}

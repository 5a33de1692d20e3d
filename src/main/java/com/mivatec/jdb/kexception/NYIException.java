package com.mivatec.jdb.kexception;

/**
 * Not yet implemented: q's 'nyi.
 */
public class NYIException extends KException {
    public NYIException() {
        super("nyi");
    }
}

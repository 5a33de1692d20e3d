package com.mivatec.jdb.kexception;

/**
 * Data claimed sorted that is not: q's 's-fail.
 */
public class SortException extends KException {
    public SortException() {
        super("s-fail");
    }
}

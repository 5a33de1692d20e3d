package com.mivatec.jdb.kexception;

/**
 * A q error. getMessage() is the error text without the leading quote, e.g. "length".
 */
public class KException extends RuntimeException {
    public KException(String message) {
        super(message);
    }
}

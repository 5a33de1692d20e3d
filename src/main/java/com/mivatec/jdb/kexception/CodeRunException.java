package com.mivatec.jdb.kexception;

/**
 * An error while running code, such as a failed read or lookup, reported with its cause.
 */
public class CodeRunException extends KException {
    public CodeRunException(String message) {
        super(message);
    }

    public CodeRunException(Throwable cause) {
        super(String.valueOf(cause));
        initCause(cause);
    }
}

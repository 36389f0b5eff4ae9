/*
 * A checked exception, so callers must catch or declare it; it takes a message and, optionally, a
 * cause.
 */
package com.yh.welbenor.exception;

/**
 * A failure raised by the library itself rather than by the network or the server.
 */
public class WelbeNorException extends Exception {
    private static final long serialVersionUID = 1L;

    public WelbeNorException(String message) {
        super(message);
    }

    public WelbeNorException(String message, Throwable cause) {
        super(message, cause);
    }
}

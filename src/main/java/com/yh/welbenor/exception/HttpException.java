/*
 * An unchecked exception that carries only a message.
 */
package com.yh.welbenor.exception;

/**
 * A request that reached the server but failed at the HTTP level, such as a non-2xx status.
 */
public class HttpException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public HttpException(String message) {
        super(message);
    }

    /**
     * A factory that does the same as the constructor.
     */
    public static HttpException COMMON(String message) {
        return new HttpException(message);
    }
}

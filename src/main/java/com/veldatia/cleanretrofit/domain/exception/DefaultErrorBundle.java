/*
 * Holds the one exception given at construction and returns it unchanged; null is not checked.
 */
package com.veldatia.cleanretrofit.domain.exception;

public class DefaultErrorBundle implements ErrorBundle {

    private final Exception exception;

    public DefaultErrorBundle(Exception exception) {
        this.exception = exception;
    }

    @Override
    public Exception getException() {
        return exception;
    }
}

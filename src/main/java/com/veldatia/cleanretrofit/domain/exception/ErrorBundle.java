package com.veldatia.cleanretrofit.domain.exception;

/**
 * Carries the exception behind a failure.
 */
public interface ErrorBundle {

    Exception getException();
}

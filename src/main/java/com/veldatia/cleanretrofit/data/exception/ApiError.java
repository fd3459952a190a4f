/*
 * Gson target for a body with one "error" object holding a code and a message.
 */
package com.veldatia.cleanretrofit.data.exception;

public class ApiError {
    public ErrorResponse error;

    public class ErrorResponse {
        public int code;
        public String message;
    }
}

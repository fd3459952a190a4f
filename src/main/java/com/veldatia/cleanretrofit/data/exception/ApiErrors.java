/*
 * Gson target for a body whose "errors" array holds code and message objects; the shown callers
 * read only the first one.
 */
package com.veldatia.cleanretrofit.data.exception;

import java.util.List;

public class ApiErrors {
    public List<ErrorResponse> errors;

    public List<ErrorResponse> getErrors() {
        return errors;
    }

    public class ErrorResponse {
        public int code;
        public String message;
    }
}

package com.veldatia.cleanretrofit.data.exception;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A failed service call: an HTTP status outside 2xx, a network failure, or anything else that went
 * wrong on the way.
 */
public class RetrofitException extends RuntimeException {

    public static RetrofitException httpError(Response response, Retrofit retrofit) {
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, response, Kind.HTTP, null, retrofit);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, Kind.UNEXPECTED, exception,
                null);
    }

    /**
     * Identifies the event kind which triggered a {@link RetrofitException}.
     */
    public enum Kind {
        /**
         * An {@link IOException} occurred while communicating to the server.
         */
        NETWORK,
        /**
         * A non-2xx HTTP status code was received from the server.
         */
        HTTP,
        /**
         * An internal error occurred while attempting to execute a request.
         */
        UNEXPECTED
    }

    private final Response response;
    private final Kind kind;
    private final Retrofit retrofit;

    RetrofitException(String message, Response response, Kind kind, Throwable exception,
                      Retrofit retrofit) {
        super(message, exception);
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    /**
     * Response object containing status code, headers, body, etc. Null unless the kind is HTTP.
     */
    public Response getResponse() {
        return response;
    }

    public Kind getKind() {
        return kind;
    }

    /**
     * The HTTP error body converted to the given type by the converter the call used. Null when
     * there is no error body.
     */
    public <T> T getErrorBodyAs(Class<T> type) throws IOException {
        if (response == null || response.errorBody() == null) {
            return null;
        }
        Converter<ResponseBody, T> converter = retrofit.responseBodyConverter(type,
                new Annotation[0]);
        return converter.convert(response.errorBody());
    }
}

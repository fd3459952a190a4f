/*
 * Turns RxJava streams of Gson JSON into typed objects or `BooheeNetException` errors.
 * `extractData` checks each object in a fixed order before parsing, and the two helpers turn error
 * payloads into exceptions. Parsing goes through `GsonUtils` by writing the JSON to a string and
 * reading it back as the requested class.
 */
package com.veldatia.gold.client.util;

import com.veldatia.cleanretrofit.data.exception.ApiError;
import com.veldatia.cleanretrofit.data.exception.ApiErrors;
import com.veldatia.cleanretrofit.data.exception.BooheeNetException;
import com.veldatia.cleanretrofit.data.repository.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class RepositoryUtils {

    /**
     * Checks in order: null or an "errors" key, then an "error" key, then "success" equal to 0;
     * only an object passing all three is parsed into `clazz`.
     */
    public static <T> Observable<T> extractData(Observable<JsonObject> observable, final Class<T> clazz) {
        return observable.flatMap(new Func1<JsonObject, Observable<T>>() {
            @Override
            public Observable<T> call(JsonObject response) {
                if (response == null || response.has("errors")) {
                    // A null response reaches here and, lacking "errors", gets the default
                    // exception from the helper.
                    return Observable.error(getErrorsFromResponce(response));
                } else if (response == null || response.has("error")) {
                    return Observable.error(getErrorFromResponce(response));
                } else {
                    if (response.has("success")) {
                        int success = response.get("success").getAsInt();
                        // Example: {"success":0,"message":"x","code":5} emits an exception with
                        // message "x" and code 5; without "code" the code is left at its default.
                        if (success == 0) {
                            String message = response.get("message").getAsString();
                            BooheeNetException e = new BooheeNetException(message);
                            if (response.has("code")) {
                                e.code = response.get("code").getAsInt();
                            }
                            return Observable.error(e);
                        }
                    }
                }

                // A success value other than 0, or no success key, falls through to this parse.
                return Observable.just(GsonUtils.parseJson(GsonUtils.toJsonString(response), clazz));
            }
        });
    }

    /**
     * Arrays get no error checks; each emitted array is parsed straight into `clazz`.
     */
    public static <T> Observable<T> extractJsonArrayData(Observable<JsonArray> observable, final
    Class<T> clazz) {
        return observable.flatMap(new Func1<JsonArray, Observable<T>>() {
            @Override
            public Observable<T> call(JsonArray response) {
                return Observable.just(GsonUtils.parseJson(GsonUtils.toJsonString(response), clazz));
            }
        });
    }


    /**
     * Only the first entry of the errors list is used; a missing, null or empty list yields a
     * default exception.
     */
    public static BooheeNetException getErrorsFromResponce(JsonObject response) {
        if (response != null && response.has("errors")) {
            ApiErrors apiErrors = GsonUtils.parseJson(GsonUtils.toJsonString(response), ApiErrors.class);
            if (apiErrors != null) {
                List<ApiErrors.ErrorResponse> list = apiErrors.getErrors();
                if (list != null && list.size() > 0) {
                    return new BooheeNetException(list.get(0).message, list.get(0).code);
                }
            }
        }
        return new BooheeNetException();

    }

    /**
     * Takes message and code from the nested `error` object; a response without "error" yields a
     * default exception.
     */
    public static BooheeNetException getErrorFromResponce(JsonObject response) {
        if (response != null && response.has("error")) {
            ApiError apiError = GsonUtils.parseJson(GsonUtils.toJsonString(response), ApiError.class);
            if (apiError != null) {
                return new BooheeNetException(apiError.error.message, apiError.error
                        .code);
            }
        }
        return new BooheeNetException();
    }
}

/*
 * Turns raw Gson JSON responses into typed results or BooheeNetException errors. extractData
 * inspects each emitted object and routes the two error shapes to getErrorsFromResponce or
 * getErrorFromResponce. Those read the body through GsonUtils into ApiErrors or ApiError.
 * Successful bodies are converted to the mapper class by a round trip through JSON text.
 */
package com.veldatia.cleanretrofit.data.repository;

import com.veldatia.cleanretrofit.data.exception.ApiError;
import com.veldatia.cleanretrofit.data.exception.ApiErrors;
import com.veldatia.cleanretrofit.data.exception.BooheeNetException;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class RepositoryUtils {


    /**
     * 将返回的jsonObject解析为mapper对象，jsonObject中不存在的字段自动置为null；
     * 返回中包含errors、error或success为0时发出BooheeNetException
     */
    public static <T> Observable<T> extractData(Observable<JsonObject> jsonObjectObservable,
                                                final Class<T> mapper) {

        return jsonObjectObservable.flatMap(new Func1<JsonObject, Observable<T>>() {
            @Override
            public Observable<T> call(JsonObject jsonObject) {
                // Checks run in the order errors, error, then the success flag, so a body with
                // both "errors" and "error" is reported from the "errors" array; a null object
                // also takes this first branch and becomes an exception with no message and code
                // 0.
                if (jsonObject == null || jsonObject.has("errors")) {
                    return Observable.error(getErrorsFromResponce(jsonObject));
                } else if (jsonObject == null || jsonObject.has("error")) {
                    return Observable.error(getErrorFromResponce(jsonObject));
                } else if (jsonObject.has("success") && jsonObject.get("success").getAsInt() ==
                        0) {
                    // The "message" field is read as a string when success is 0; without it the
                    // message is null. "code" is optional and stays 0 when absent.
                    String msg = jsonObject.has("message") ? jsonObject.get("message").getAsString() : null;
                    // Example: {"success":0,"message":"m","code":3} emits a BooheeNetException
                    // with message "m" and code 3.
                    BooheeNetException exception = new BooheeNetException(msg);
                    if (jsonObject.has("code")) {
                        exception.code = jsonObject.get("code").getAsInt();
                    }
                    return Observable.error(exception);
                }
                // If Gson cannot map the body, parseJson returns null, and that null is emitted as
                // the item.
                return Observable.just(GsonUtils.parseJson(GsonUtils.toJsonString(jsonObject),
                        mapper));
            }
        });
    }

    public static BooheeNetException getErrorsFromResponce(JsonObject jsonObject) {
        if (jsonObject != null && jsonObject.has("errors")) {
            ApiErrors errors = GsonUtils.parseJson(GsonUtils.toJsonString(jsonObject), ApiErrors
                    .class);
            if (errors != null) {
                List<ApiErrors.ErrorResponse> list = errors.getErrors();
                // Only the first entry is kept; an empty or missing array yields an exception with
                // no message and code 0.
                if (list != null && list.size() > 0) {
                    return new BooheeNetException(list.get(0).message, list.get(0).code);
                }
            }
        }
        return new BooheeNetException();
    }

    public static BooheeNetException getErrorFromResponce(JsonObject jsonObject) {
        if (jsonObject != null && jsonObject.has("error")) {
            ApiError error = GsonUtils.parseJson(GsonUtils.toJsonString(jsonObject), ApiError
                    .class);
            if (error != null) {
                return new BooheeNetException(error.error.message, error.error.code);
            }
        }
        return new BooheeNetException();
    }

}

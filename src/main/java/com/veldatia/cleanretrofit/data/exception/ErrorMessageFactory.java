package com.veldatia.cleanretrofit.data.exception;

import android.text.TextUtils;

/**
 * Factory used to create error messages from an Exception as a condition.
 */
public class ErrorMessageFactory {

    private ErrorMessageFactory() {
        //empty
    }

    /**
     * Creates a String representing an error message.
     *
     * @param exception An exception used as a condition to retrieve the correct error message.
     * @return {@link String} an error message.
     */
    public static String create(Exception exception) {
        // Exception types not handled below return "", which callers treat as nothing to show.
        String message = "";
        if (exception instanceof BooheeNetException) {
            BooheeNetException responceError = ((BooheeNetException) exception);
            // An empty server message falls back to the generic retry text.
            if (!TextUtils.isEmpty(responceError.message))
                message = responceError.message;
            else {
                message = "请求失败，请稍后重试";
            }
        } else if (exception instanceof RetrofitException) {
            // The exception's own message is the default. It survives only for HTTP 3xx and for
            // kinds not matched below.
            if (!TextUtils.isEmpty(exception.getMessage())) {
                message = exception.getMessage();
            }
            RetrofitException retrofitException = (RetrofitException) exception;
            if (retrofitException.getKind() == RetrofitException.Kind.NETWORK) {
                message = "连接错误，请检查您的网络稍后重试";
            } else if (retrofitException.getKind() == RetrofitException.Kind.UNEXPECTED) {
                message = "未知错误，请检查您的网络稍后重试";
            } else if (retrofitException.getKind() == RetrofitException.Kind.HTTP) {
                int code = retrofitException.getResponse().code();
                // Ranges are tested in this order: 5xx, then 3xx, then 401 or 403. Every other
                // status, e.g. 404, gets the generic text.
                if (code >= 500 && code < 600) {
                    message = "服务器出错啦，请稍后重试";
                } else if (code >= 300 && code < 400) {
                    // 3xx keeps the exception's own message
                } else if ((code == 401 || code == 403)) {
                    message = "用户验证失败，请重新登录重试";
                } else {
                    message = "请求失败，请稍后重试";
                }
            }
        }
        return message;
    }
}

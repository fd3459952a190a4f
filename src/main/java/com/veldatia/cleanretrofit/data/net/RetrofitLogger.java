/*
 * Forwards each HTTP log line from the logging interceptor to LogUtils.logJson.
 */
package com.veldatia.cleanretrofit.data.net;

import com.veldatia.helper.LogUtils;

import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        LogUtils.logJson(message);
    }
}

/*
 * Builds Retrofit service proxies, one per host, over a single OkHttp client configured at
 * construction. Subclasses supply the base domain and two interceptors. The constructor puts them
 * into a shared builder together with full-body logging, a 15-second connect timeout and the Rx
 * error-wrapping call adapter. create then derives the host from a client name and builds a
 * Retrofit instance for the requested service interface.
 */
package com.veldatia.cleanretrofit.data.net;

import com.veldatia.cleanretrofit.data.exception.RxErrorHandlingCallAdapterFactory;

import java.util.concurrent.TimeUnit;


import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitClient {

    public static final String FOOD = "food";
    public static final String MESSENGER = "messenger";
    public static final String BINGO = "bingo";
    public static final String IFOOD = "ifood";
    public static final String ONE = "one";
    public static final String STATUS = "status";
    public static final String PASSPORT = "passport";
    public static final String API = "api";
    public static final String RECORD = "record";
    public static final String GOLD = "gold";
    public static final String NICE = "nicex";

    public @interface Client {

    }

    protected static final String HTTP = "http://";
    protected static final String HTTPS = "https://";
    protected static final String BASE_PRO = ".veldatia.com";
    protected static final String BASE_RC = "-rc.iboohee.cn";
    protected static final String BASE_QA = ".iboohee.cn";

    protected String getHost(@Client String client) {
        return getHttp() + client + getBaseUrl();
    }

    protected String getHttp() {
        return HTTPS;
    }

    /**
     * add CommonParameterInterceptor
     */
    protected abstract Interceptor getCommonParameterInterceptor();

    protected abstract Interceptor getTokenInterceptor();

    protected abstract String getBaseUrl();

    private Retrofit.Builder builder;

    /**
     * The abstract interceptor getters are called here, inside the superclass constructor, so
     * subclass implementations cannot depend on fields that the subclass assigns in its own
     * constructor.
     */
    protected RetrofitClient() {
        createRetrofit();
    }

    private void createRetrofit() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new
                RetrofitLogger());
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Application interceptors run in the order they were added, so the logger sees the
        // request before the common-parameter interceptor changes it; the token interceptor, as a
        // network interceptor, runs later still.
        final OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor
                (logInterceptor).retryOnConnectionFailure(true).connectTimeout(15, TimeUnit
                .SECONDS).addInterceptor(getCommonParameterInterceptor()).addNetworkInterceptor
                (getTokenInterceptor()).build();

        builder = new Retrofit.Builder().client(okHttpClient).addCallAdapterFactory
                (RxErrorHandlingCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create
                ());
    }

    public <T> T create(@Client String client, Class<?> service) {
        String host = getHost(client);

        // The shared builder's base URL is overwritten on each call before build, so every service
        // gets its own Retrofit instance bound to its host.
        Retrofit retrofit = builder.baseUrl(host).build();
        return (T) (retrofit.create(service));
    }
}

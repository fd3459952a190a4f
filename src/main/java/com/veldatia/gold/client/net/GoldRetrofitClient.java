/*
 * Builds the app's shared Retrofit client. One lazily created instance supplies OkHttp
 * interceptors and an environment-dependent host suffix to the RetrofitClient base, and the static
 * factories ask it for the one, gold and food API services. The token interceptor copies each
 * outgoing request, stamps it with app, device, version, token, channel and device-id headers,
 * then passes it on.
 */
package com.veldatia.gold.client.net;

import com.veldatia.cleanretrofit.data.net.RetrofitClient;
import com.veldatia.gold.client.util.AccountUtils;
import com.veldatia.gold.client.util.AppUtils;
import com.veldatia.gold.client.util.BlackTech;
import com.veldatia.gold.data.api.FoodApi;
import com.veldatia.gold.data.api.GoldApi;
import com.veldatia.gold.data.api.OneApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class GoldRetrofitClient extends RetrofitClient {

    @Override
    protected Interceptor getCommonParameterInterceptor() {
        // Passes every request through unchanged and adds no shared parameters.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request());
            }
        };
    }

    @Override
    protected Interceptor getTokenInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .header("AppKey", "gold")
                        .header("AppDevice", "Android")
                        .header("AppVersion", AppUtils.getVersionName())
                        .header("PhoneModel", AppUtils.getPhoneModel())
                        .header("OsVersion", AppUtils.getAndroidVersion())
                        .header("Accept", "application/json")
                        .header("UserAgent", "Android/retrofit")
                        .header("GoldToken", AccountUtils.getToken())
                        .header("Channel", AppUtils.getChannel())
                        .header("DevToken", AppUtils.getIMEI());
                return chain.proceed(requestBuilder.build());
            }
        };
    }

    /**
     * The JVM initializes the holder class only on the first getInstance call, so the client is
     * built once and only when first needed.
     */
    private static class SingletonHolder {
        private static final RetrofitClient INSTANCE = new GoldRetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // Host suffix chosen by the selected API environment
    @Override
    protected String getBaseUrl() {
        // Matching is exact and case-sensitive, so a null or unknown environment, or a lower-case
        // "qa", falls through to the production suffix.
        String env = BlackTech.getApiEnvironment();
        return "QA".equals(env) ? ".testhost.example" :
                "RC".equals(env) ? "-rc.testhost.example" :
                        ".apphost.example";
    }

    public static OneApi newOneApi() {
        return getInstance().create("one", OneApi.class);
    }

    public static GoldApi newGoldApi() {
        return getInstance().create("gold", GoldApi.class);
    }

    public static FoodApi newFoodApi() {
        return getInstance().create("food", FoodApi.class);
    }
}

/*
 * Wraps Retrofit's stock RxJava call adapter factory so that service Observables fail only with
 * RetrofitException. For each service method, get() asks the stock factory for an adapter and
 * wraps it in RxCallAdapterWrapper. The wrapper leaves the response type and the emitted values as
 * they are and replaces each error with a RetrofitException whose kind comes from the error's
 * type. The Retrofit instance is kept so that HTTP errors can later convert their error body with
 * the same converters.
 */
package com.veldatia.cleanretrofit.data.exception;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.functions.Func1;

/**
 * Wraps RxJavaCallAdapterFactory so that every failure of a service Observable reaches the
 * subscriber as a {@link RetrofitException}.
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Stock factory that builds the adapters doing the real work; this class only adds error
     * translation around them.
     */
    private final RxJavaCallAdapterFactory original;

    /**
     * Private, so instances come only from create().
     */
    private RxErrorHandlingCallAdapterFactory() {
        original = RxJavaCallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Null means the stock factory does not handle this return type, and Retrofit then tries
        // its next factory.
        CallAdapter<?> wrapped = original.get(returnType, annotations, retrofit);
        if (wrapped == null) {
            return null;
        }
        return new RxCallAdapterWrapper(retrofit, wrapped);
    }

    /**
     * Adapter that delegates to the stock one and remaps the errors of the Observable it returns.
     */
    private static class RxCallAdapterWrapper implements CallAdapter<Observable<?>> {
        private final Retrofit retrofit;
        private final CallAdapter<?> wrapped;

        RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<?> wrapped) {
            this.retrofit = retrofit;
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            // Unchanged, so the body is still converted to the type the service method declares.
            return wrapped.responseType();
        }

        @SuppressWarnings("unchecked")
        @Override
        public <R> Observable<?> adapt(Call<R> call) {
            // onErrorResumeNext passes values and completion through and swaps only the error for
            // a new failing Observable.
            return ((Observable<Object>) wrapped.adapt(call)).onErrorResumeNext(
                    new Func1<Throwable, Observable<Object>>() {
                        @Override
                        public Observable<Object> call(Throwable throwable) {
                            // The failure stays an onError event, now carrying a RetrofitException
                            // with the original throwable as its cause where there is one.
                            return Observable.error(asRetrofitException(throwable));
                        }
                    });
        }

        /**
         * Picks the kind by the throwable's type, checked in this order: HttpException gives HTTP,
         * IOException gives NETWORK, anything else gives UNEXPECTED.
         */
        private RetrofitException asRetrofitException(Throwable throwable) {
            // A response was received, but its status was not 2xx.
            if (throwable instanceof HttpException) {
                Response response = ((HttpException) throwable).response();
                // The Retrofit instance is passed along so that getErrorBodyAs can convert the
                // error body later.
                return RetrofitException.httpError(response, retrofit);
            }
            // The request did not get through or the connection broke.
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable);
            }
            // Anything else, e.g. a body that does not convert.
            return RetrofitException.unexpectedError(throwable);
        }
    }
}

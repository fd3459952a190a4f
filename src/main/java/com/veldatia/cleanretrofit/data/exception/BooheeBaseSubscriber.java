/*
 * Turns stream failures into toasts while letting subclasses intercept errors reported by the
 * server. onError unwraps HTTP error bodies into a BooheeNetException through RepositoryUtils and
 * offers each one to handleBooheeExceptionBySelf. Only when that returns false does it map the
 * exception to text via ErrorMessageFactory and show it with showErrorMessage. The two
 * showErrorMessage overloads form the display path: first the bundle becomes a message string,
 * then a non-empty string becomes a long toast.
 */
package com.veldatia.cleanretrofit.data.exception;

import android.text.TextUtils;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.exception.DefaultErrorBundle;
import com.veldatia.cleanretrofit.domain.exception.ErrorBundle;
import com.veldatia.cleanretrofit.domain.interactor.DefaultSubscriber;
import com.veldatia.helper.ToastUtils;
import com.google.gson.JsonObject;

public class BooheeBaseSubscriber<T> extends DefaultSubscriber<T> {

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    /**
     * 若选择自己处理，返回true；否则直接弹出Toast
     */
    public boolean handleBooheeExceptionBySelf(BooheeNetException exception) {
        // This default never claims the error, so every server error reaches the toast path; a
        // subclass overrides it and returns true to suppress the toast.
        return false;
    }

    @Override
    public void onError(Throwable e) {
        // The parent handler runs first, before any hook call or toast.
        super.onError(e);

        if ((e instanceof RetrofitException)) {
            RetrofitException retrofitException = (RetrofitException) e;
            if (retrofitException.getKind() == RetrofitException.Kind.HTTP) {
                try {
                    JsonObject jsonObject = retrofitException.getErrorBodyAs(JsonObject.class);
                    // A null body ends handling here with no toast; an exception thrown while
                    // parsing is caught below, and handling falls through to the generic message.
                    if (jsonObject == null) {
                        return;
                    }
                    // Example: a body {"errors":[{"code":7,"message":"bad"}]} becomes a
                    // BooheeNetException with code 7 and message "bad", and the toast shows "bad"
                    // unless the hook claims it.
                    if (jsonObject.has("errors")) {
                        BooheeNetException exception = RepositoryUtils.getErrorsFromResponce
                                (jsonObject);
                        if (!handleBooheeExceptionBySelf(exception)) {
                            showErrorMessage(new DefaultErrorBundle(exception));
                        }
                        return;
                    } else if (jsonObject.has("error")) {
                        BooheeNetException exception = RepositoryUtils.getErrorFromResponce
                                (jsonObject);
                        if (!handleBooheeExceptionBySelf(exception)) {
                            showErrorMessage(new DefaultErrorBundle(exception));
                        }
                        return;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        if ((e instanceof BooheeNetException)) {
            BooheeNetException exception = (BooheeNetException) e;
            if (handleBooheeExceptionBySelf(exception)) {
                return;
            }
        }

        // This is reached for Retrofit failures that are not HTTP, for HTTP bodies with neither
        // key, and for BooheeNetExceptions the hook declined; the factory picks the text from the
        // exception type and the status code.
        showErrorMessage(new DefaultErrorBundle((Exception) e));
    }

    @Override
    public void onNext(T t) {
        super.onNext(t);
    }

    protected void showErrorMessage(ErrorBundle errorBundle) {
        String errorMessage = ErrorMessageFactory.create(errorBundle.getException());
        showErrorMessage(errorMessage);
    }

    protected void showErrorMessage(String errorMessage) {
        // Empty text, such as the factory's result for an exception type it does not recognize,
        // shows nothing.
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showLong(errorMessage);
        }
    }

}

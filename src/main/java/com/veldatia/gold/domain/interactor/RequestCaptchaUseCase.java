/*
 * Asks GoldApi.verifyPhone for a captcha for a phone number, posting the number under "cellphone"
 * and the purpose under "act", and passes the reply through RepositoryUtils.extractData as a
 * Captcha. Callers set the number and the type through the setters before the observable is built,
 * choosing the type from the three constants at the end of the class. The getters return the
 * stored values unchanged.
 */
package com.veldatia.gold.domain.interactor;

import android.support.annotation.StringDef;

import com.veldatia.cleanretrofit.data.net.JsonParams;
import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.Captcha;
import com.veldatia.gold.data.api.GoldApi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

import rx.Observable;

public class RequestCaptchaUseCase extends UseCase<Captcha> {
    private GoldApi api;

    private String cellphone;
    /**
     * Meant to hold REGISTER, LOGIN or GENERAL, and null until setVerifyType runs.
     */
    private String verifyType;

    @Inject
    public RequestCaptchaUseCase(GoldApi api, ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getVerifyType() {
        return verifyType;
    }

    /**
     * CaptchaType has SOURCE retention, so the limit on values is checked only by tools at compile
     * time; at runtime any string, including null, is stored.
     */
    public void setVerifyType(@CaptchaType String verifyType) {
        this.verifyType = verifyType;
    }

    @Override
    protected Observable<Captcha> buildUseCaseObservable() {
        // A new JsonParams is made on each build, so only the current cellphone and type are sent.
        JsonParams params = new JsonParams();
        params.put("cellphone", cellphone);
        // The type goes out under the key "act", not under the field's name.
        params.put("act", verifyType) ;
        return RepositoryUtils.extractData(api.verifyPhone(params.toRequestBody()), Captcha.class);
    }

    /**
     * These three strings are the values CaptchaType lists, and the one chosen is sent as it is
     * under "act".
     */
    public static final String REGISTER="register";
    public static final String LOGIN="login";
    public static final String GENERAL="general";

    /**
     * Because the annotation is dropped after compiling, it has no effect on reflection or runtime
     * behaviour.
     */
    @StringDef({REGISTER,LOGIN,GENERAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CaptchaType {
    }
}

/*
 * Logs in with a cellphone number, a token and a code. setParam stores the three strings.
 * buildUseCaseObservable puts them into a new JsonParams under the keys cellphone, token and code,
 * turns it into a request body for GoldApi.login, and passes the call with TokenModel.class to
 * RepositoryUtils.extractData.
 */
package com.veldatia.gold.domain.interactor;

import android.support.annotation.NonNull;

import com.veldatia.cleanretrofit.data.net.JsonParams;
import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.TokenModel;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class LoginUseCase extends UseCase<TokenModel> {

    private GoldApi api;
    private String cellphone;
    private String token;
    /**
     * All three String fields are null until setParam runs.
     */
    private String code;

    @Inject
    public LoginUseCase(GoldApi goldApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        api = goldApi;
    }

    public void setParam(@NonNull String cellphone, @NonNull String token, @NonNull String code) {
        this.cellphone = cellphone;
        this.token = token;
        this.code = code;
    }

    @Override
    protected Observable<TokenModel> buildUseCaseObservable() {
        // A new JsonParams is made on every build, so each login request carries the field values
        // at that time.
        JsonParams params = new JsonParams();
        params.put("cellphone", cellphone);
        params.put("token", token);
        params.put("code", code);
        return RepositoryUtils.extractData(api.login(params.toRequestBody()), TokenModel.class);
    }
}

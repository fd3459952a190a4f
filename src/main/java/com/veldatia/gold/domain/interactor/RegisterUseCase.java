/*
 * Registers an account by sending cellphone, token, code and invite_code as a JSON body to
 * GoldApi.register, then passes the reply through RepositoryUtils.extractData as a TokenModel.
 * setParam stores the four values, and the body is put together only when the observable is built,
 * so setParam has to be called first.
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

public class RegisterUseCase extends UseCase<TokenModel> {

    private GoldApi api;

    private String cellphone;
    private String token;
    private String code;
    private String invite_code;

    @Inject
    public RegisterUseCase(GoldApi api, ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public void setParam(@NonNull String cellphone, @NonNull String token, @NonNull String code, @NonNull String invite_code) {
        this.cellphone = cellphone;
        this.token = token;
        this.code = code;
        this.invite_code = invite_code;
    }

    @Override
    protected Observable<TokenModel> buildUseCaseObservable() {
        // A new JsonParams is made on every build, so each body holds only the current four
        // values.
        JsonParams params = new JsonParams();
        params.put("cellphone", cellphone);
        params.put("token", token);
        params.put("code", code);
        params.put("invite_code", invite_code);

        // The body passed to register comes from params after all four keys have been put.
        return RepositoryUtils.extractData(api.register(params.toRequestBody()), TokenModel.class);
    }
}

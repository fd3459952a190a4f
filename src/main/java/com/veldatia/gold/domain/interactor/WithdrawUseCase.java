/*
 * Sends a withdrawal request. setParams stores a JsonParams, and buildUseCaseObservable turns it
 * into a request body, sends it through GoldApi.withdraw, and maps the reply to a JsonObject with
 * RepositoryUtils.extractData.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.net.JsonParams;
import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.data.api.GoldApi;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import rx.Observable;

public class WithdrawUseCase extends UseCase<JsonObject> {
    private GoldApi api;
    private JsonParams params;

    @Inject
    public WithdrawUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    /**
     * Only the reference is kept, and the body is made from it when the observable is built.
     * setParams must therefore come first, or params.toRequestBody() throws a
     * NullPointerException.
     */
    public void setParams(JsonParams params) {
        this.params = params;
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        return RepositoryUtils.extractData(api.withdraw(params.toRequestBody()), JsonObject.class);
    }
}

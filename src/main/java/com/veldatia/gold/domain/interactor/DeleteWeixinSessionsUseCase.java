/*
 * Wraps a parameterless delete call on GoldApi as a UseCase whose result is a JsonObject. The
 * thread executor and post-execution thread go to the base class, and the observable is built by
 * passing the API call's result through RepositoryUtils.extractData.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.data.api.GoldApi;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import rx.Observable;

public class DeleteWeixinSessionsUseCase extends UseCase<JsonObject> {
    private     GoldApi mApi;

    @Inject
    public DeleteWeixinSessionsUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mApi = api;
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        // The class keeps no request state besides mApi, so each build issues the same
        // deleteWeixinSession call and the use case needs no setup first.
        return RepositoryUtils.extractData(mApi.deleteWeixinSession(), JsonObject.class);
    }
}

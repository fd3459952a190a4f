/*
 * Sends a contact refresh request to GoldApi with no body or parameters.
 * RepositoryUtils.extractData turns the reply into an Observable<JsonObject>, and threading is
 * left to the UseCase base class.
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

public class PostContactRefreshUseCase extends UseCase<JsonObject> {

    private GoldApi mApi;

    @Inject
    public PostContactRefreshUseCase(GoldApi api, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mApi = api;
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        // postContactRefreshing is invoked afresh on every build, so each execution triggers a
        // separate request.
        return RepositoryUtils.extractData(mApi.postContactRefreshing(), JsonObject.class);
    }
}

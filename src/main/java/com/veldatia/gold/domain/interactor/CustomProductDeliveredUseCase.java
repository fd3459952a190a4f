/*
 * Posts a delivered notice for one custom product through GoldApi and returns the reply as a
 * JsonObject via RepositoryUtils.extractData. The caller stores the id with setParams, and
 * buildUseCaseObservable reads that field only when it is invoked, so the id sent is whatever the
 * field holds at that moment.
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

public class CustomProductDeliveredUseCase extends UseCase<JsonObject> {
    private GoldApi mApi;

    /**
     * Holds 0 until setParams is called, because int fields default to zero.
     */
    private int mId;

    @Inject
    public CustomProductDeliveredUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mApi = api;
    }

    public void setParams(int id) {
        mId = id;
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        return RepositoryUtils.extractData(mApi.postCustomProductDelivered(mId), JsonObject.class);
    }
}

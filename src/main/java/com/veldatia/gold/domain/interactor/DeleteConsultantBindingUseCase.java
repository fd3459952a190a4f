/*
 * Sends a delete of the consultant binding through GoldApi and returns the reply as a JsonObject.
 * It takes no parameters, so unlike the other use cases here there is no setter to call first, and
 * each build issues the same request.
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

public class DeleteConsultantBindingUseCase extends UseCase<JsonObject> {
    private GoldApi mApi;

    @Inject
    public DeleteConsultantBindingUseCase(GoldApi api, ThreadExecutor threadExecutor,
                                          PostExecutionThread
                                                  postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mApi = api;
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        return RepositoryUtils.extractData(mApi.deleteConsultantBinding(), JsonObject.class);
    }
}

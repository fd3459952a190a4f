/*
 * Posts a ServiceModel through GoldApi.addService and exposes the reply as an Observable of
 * JsonObject, using the executors handed to the UseCase base class.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ServiceModel;
import com.veldatia.gold.data.api.GoldApi;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import rx.Observable;

public class AddServiceUseCase extends UseCase<JsonObject> {
    private GoldApi api;
    private ServiceModel model;

    @Inject
    public AddServiceUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    /**
     * Must precede building the observable, since buildUseCaseObservable reads model at that
     * moment; calling it again replaces the model for the next build.
     */
    public void setParams(ServiceModel model) {
        this.model = model;
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        return RepositoryUtils.extractData(api.addService(model), JsonObject.class);
    }
}

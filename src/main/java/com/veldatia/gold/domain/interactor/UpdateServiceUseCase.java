/*
 * Sends an updated ServiceModel for one service id through GoldApi updateService and reads the
 * reply as a Gson JsonObject via RepositoryUtils.extractData. setParams supplies both values and
 * must be called before the observable is built.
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

public class UpdateServiceUseCase extends UseCase<JsonObject> {
    private GoldApi api;
    private ServiceModel model;
    private int id;

    @Inject
    public UpdateServiceUseCase(GoldApi api,
                                ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    /**
     * Both values are set together, so one call can never leave a new model paired with an older
     * id.
     */
    public void setParams(ServiceModel serviceModel, int serviceId) {
        this.model = serviceModel;
        this.id = serviceId;
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        // Until setParams runs, id is 0 and model is null, and those are the values updateService
        // receives.
        return RepositoryUtils.extractData(api.updateService(id, model), JsonObject.class);
    }
}

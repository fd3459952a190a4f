/*
 * Sends a CustomProductModel for a given id through GoldApi's putCustomProducts and returns the
 * reply as an Observable of JsonObject. setParams stores both values, and buildUseCaseObservable
 * reads them when it runs, so they must be set before building.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.CustomProductModel;
import com.veldatia.gold.data.api.GoldApi;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import rx.Observable;

public class PutCustomProductsUseCase extends UseCase<JsonObject> {
    private GoldApi api;
    private int id;
    /**
     * The body to send; it stays null until setParams is called, and that null would be passed to
     * the API.
     */
    private CustomProductModel customProductModel;

    @Inject
    public PutCustomProductsUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    /**
     * Stores both values at once; only observables built after this call use them.
     */
    public void setParams(int id, CustomProductModel customProductModel) {
        this.customProductModel = customProductModel;
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        // Example: setParams(5, model) makes this call putCustomProducts(5, model), and the result
        // is extracted as a JsonObject.
        return RepositoryUtils.extractData(api.putCustomProducts(id, customProductModel),
                JsonObject.class);
    }
}

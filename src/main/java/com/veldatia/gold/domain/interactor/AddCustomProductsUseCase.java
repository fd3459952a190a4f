/*
 * Sends a custom product model to GoldApi.addCustomProducts and exposes the reply as an Observable
 * of JsonObject through the UseCase base class, which also receives the two executors.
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

public class AddCustomProductsUseCase extends UseCase<JsonObject> {
    private GoldApi api;
    /**
     * Set by setParams and read in buildUseCaseObservable; if setParams was never called it is
     * still null, and null is what goes to addCustomProducts.
     */
    private CustomProductModel customProductModel;

    @Inject
    public AddCustomProductsUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public void setParams(CustomProductModel customProductModel) {
        this.customProductModel = customProductModel;
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        return RepositoryUtils.extractData(api.addCustomProducts(customProductModel), JsonObject.class);

    }
}

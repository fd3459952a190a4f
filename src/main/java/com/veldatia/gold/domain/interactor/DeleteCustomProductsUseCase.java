/*
 * Deletes one custom product through GoldApi and returns the reply as a JsonObject. setParams
 * stores the product id, which buildUseCaseObservable hands to deleteCustomProducts when it is
 * invoked.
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

public class DeleteCustomProductsUseCase extends UseCase<JsonObject> {

    /**
     * Holds 0 until setParams runs, so a build before that sends id 0.
     */
    private int id;

    private GoldApi api;

    @Inject
    public DeleteCustomProductsUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public void setParams(int id) {
        this.id = id;
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        return RepositoryUtils.extractData(api.deleteCustomProducts(id), JsonObject.class);
    }

}

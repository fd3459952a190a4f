/*
 * Asks GoldApi to duplicate the custom product whose id was last set, and yields the JsonObject
 * produced by RepositoryUtils.extractData.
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

public class DuplicateCustomProductsUseCase extends UseCase<JsonObject> {
    private GoldApi api;
    /**
     * Stays at the int default of 0 until setParams is called.
     */
    private int     id;

    @Inject
    public DuplicateCustomProductsUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    /**
     * Must be called before the observable is built, because buildUseCaseObservable reads id at
     * build time. A later call changes only later builds.
     */
    public void setParams(int id) {
        this.id = id;
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        // The API call is made with id's value at this moment, e.g. setParams(7) followed by a
        // build sends 7.
        return RepositoryUtils.extractData(api.duplicateCustomProducts(id), JsonObject.class);
    }
}

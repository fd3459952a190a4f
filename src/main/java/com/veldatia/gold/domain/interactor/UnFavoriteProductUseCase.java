/*
 * Calls GoldApi unFavoriteProduct for one product id. setId stores the id, and
 * buildUseCaseObservable reads the reply through RepositoryUtils.extractData as a plain Gson
 * JsonObject, with no model class.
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

public class UnFavoriteProductUseCase extends UseCase<JsonObject> {
    /**
     * These fields are package-private, so other classes in this package can read or change them
     * directly.
     */
    GoldApi api;
    int id;

    @Inject
    public UnFavoriteProductUseCase(GoldApi api,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    protected Observable<JsonObject> buildUseCaseObservable() {
        // id is 0 when setId was never called, and that 0 is what unFavoriteProduct receives.
        return RepositoryUtils.extractData(api.unFavoriteProduct(id), JsonObject.class);
    }
}
